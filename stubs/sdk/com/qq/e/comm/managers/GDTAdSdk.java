// Stand-in for the GDT ad SDK (not the real SDK): only what this library calls.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    /**
     * The stand-in's ads need no app id: nothing is kept.
     */
    public static void init(Context context, String appId) {
    }
}
