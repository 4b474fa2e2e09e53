// Stand-in for the GDT ad SDK (not the real SDK): only what this library calls.
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int AUTO_HEIGHT = -2;
    public static final int FULL_WIDTH = -1;

    /**
     * Both sizes are dropped in this stub, unlike the GDT SDK, which keeps them.
     */
    public ADSize(int width, int height) {
    }
}
