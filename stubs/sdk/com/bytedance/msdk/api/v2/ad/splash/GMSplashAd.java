// Stand-in for the GroMore mediation SDK (not the real SDK): only what this library calls.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import standin.AdView;
import standin.StandIn;

/**
 * Shown in a container: it shows once attached, a click on it is a click, its close button skips
 * it, and it dismisses itself 5 s after it is shown.
 */
public class GMSplashAd extends GMBaseAd {
    private GMSplashAdListener listener;
    private final AdView view;
    private boolean ended;

    public GMSplashAd(Activity activity, String adUnitId) {
        super(adUnitId);
        view = new AdView(activity, true) {
            @Override
            protected void onShown() {
                listener.onAdShow();
            }

            @Override
            protected void onClicked() {
                listener.onAdClicked();
            }

            @Override
            protected void onClosed() {
                end(true);
            }
        };
    }

    private void end(boolean skipped) {
        if (ended) return;
        ended = true;
        if (skipped) listener.onAdSkip();
        else listener.onAdDismiss();
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotSplash adSlot, final GMSplashAdLoadCallback callback) {
        // onAdLoadTimeout is never called here, and the slot's timeout is ignored.
        load(new Runnable() {
            @Override
            public void run() {
                callback.onSplashAdLoadSuccess();
            }
        }, new Failure() {
            @Override
            public void fail(AdError adError) {
                callback.onSplashAdLoadFail(adError);
            }
        });
    }

    public void showAd(ViewGroup container) {
        view.setReady();
        container.addView(view);
        StandIn.postDelayed(new Runnable() {
            @Override
            public void run() {
                end(false);
            }
        }, 5000);
    }
}
