// Stand-in for the GroMore mediation SDK (not the real SDK): only what this library calls.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

import standin.StandIn;

/**
 * A show plays the ad through: show, video complete, then close.
 */
public class GMInterstitialFullAd extends GMBaseAd {
    private GMInterstitialFullAdListener listener;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        super(adUnitId);
    }

    public void loadAd(GMAdSlotInterstitialFull adSlot, final GMInterstitialFullAdLoadCallback callback) {
        load(new Runnable() {
            @Override
            public void run() {
                callback.onInterstitialFullAdLoad();
                callback.onInterstitialFullCached();
            }
        }, new Failure() {
            @Override
            public void fail(AdError adError) {
                callback.onInterstitialFullLoadFail(adError);
            }
        });
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                // All three callbacks fire in one posted run with no playback between them, unlike
                // the SDK's full-screen ad.
                listener.onInterstitialFullShow();
                listener.onVideoComplete();
                listener.onInterstitialFullClosed();
            }
        });
    }
}
