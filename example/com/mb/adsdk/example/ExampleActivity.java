/*
 * Shows the order of calls a host uses: MbAdSdk.MbInit first, and only in its success callback a
 * MbBanner for the "banner" slot. The banner's loaded view is added to a full-screen FrameLayout
 * and removed again on dismiss, and every callback is printed.
 */
package com.mb.adsdk.example;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.mb.adsdk.interfaces.MbBannerListener;
import com.mb.adsdk.interfaces.MbInitListener;
import com.mb.adsdk.tools.MbAdSdk;
import com.mb.adsdk.tools.MbBanner;

/**
 * A host app's screen: it inits the SDK, then loads one banner slot and shows it, printing each
 * callback it gets.
 */
public class ExampleActivity extends Activity {
    private FrameLayout layout;
    /**
     * Null until init succeeds, and stays null if init fails; onDestroy checks for that.
     */
    private MbBanner banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = new FrameLayout(this);
        setContentView(layout);
        // The banner is built inside success rather than after this call returns, so its request
        // only starts once init has answered with success.
        MbAdSdk.MbInit(this, "demo-app", "1", "official", "", "", false, false, new MbInitListener() {
            @Override
            public void success(String aid) {
                System.out.println("init success, aid " + aid);
                loadBanner();
            }

            @Override
            public void fail(int code, String msg) {
                System.out.println("init fail " + code + " " + msg);
            }
        });
    }

    private void loadBanner() {
        banner = new MbBanner(this, "banner", "user-1", 320, new MbBannerListener() {
            @Override
            public void onAdLoad(View view) {
                System.out.println("banner onAdLoad");
                // The SDK only hands over the ad view; placing it in a layout is the host's job.
                layout.addView(view);
            }

            @Override
            public void onAdShow() {
                System.out.println("banner onAdShow");
            }

            @Override
            public void onAdDismiss(View view) {
                System.out.println("banner onAdDismiss");
                layout.removeView(view);
            }

            @Override
            public void onAdError(int code, String msg) {
                System.out.println("banner onAdError " + code + " " + msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Lets the banner know the screen is going away; skipped when init never succeeded and no
        // banner exists.
        if (banner != null) banner.isDestroy();
        super.onDestroy();
    }
}
