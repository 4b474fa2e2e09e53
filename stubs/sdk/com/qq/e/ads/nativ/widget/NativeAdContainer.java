// Stand-in for the GDT ad SDK (not the real SDK): only what this library calls.
package com.qq.e.ads.nativ.widget;

import android.content.Context;

import standin.AdView;

/**
 * The host's container for a native ad: the bound ad is exposed when it is attached.
 */
public class NativeAdContainer extends AdView {
    private Runnable exposed;

    public NativeAdContainer(Context context) {
        super(context, false);
    }

    public void bind(Runnable exposed) {
        this.exposed = exposed;
        setReady();
    }

    @Override
    protected void onShown() {
        exposed.run();
    }
}
