// Stand-in for the GroMore mediation SDK (not the real SDK): only what this library calls.
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

import standin.AdView;

/**
 * Its view shows once loaded and attached; a click on it is a click, its close button closes it.
 */
public class GMBannerAd extends GMBaseAd {
    private GMBannerAdListener listener;
    private final AdView view;

    public GMBannerAd(Activity activity, String adUnitId) {
        super(adUnitId);
        view = new AdView(activity, true) {
            @Override
            protected void onShown() {
                if (listener != null) listener.onAdShow();
            }

            @Override
            protected void onClicked() {
                if (listener != null) listener.onAdClicked();
            }

            @Override
            protected void onClosed() {
                if (listener != null) listener.onAdClosed();
            }
        };
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * The slot's banner size is ignored here, while the SDK sizes its banner from the slot.
     */
    public void loadAd(GMAdSlotBanner adSlot, final GMBannerAdLoadCallback callback) {
        load(new Runnable() {
            @Override
            public void run() {
                callback.onAdLoaded();
                view.setReady();
            }
        }, new Failure() {
            @Override
            public void fail(AdError adError) {
                callback.onAdFailedToLoad(adError);
            }
        });
    }

    public View getBannerView() {
        return view;
    }
}
