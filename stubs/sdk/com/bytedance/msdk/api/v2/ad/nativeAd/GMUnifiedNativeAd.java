// Stand-in for the GroMore mediation SDK (not the real SDK): only what this library calls.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.List;

public class GMUnifiedNativeAd extends GMBaseAd {
    private final Activity activity;

    public GMUnifiedNativeAd(Activity activity, String adUnitId) {
        super(adUnitId);
        this.activity = activity;
    }

    public void loadAd(final GMAdSlotNative adSlot, final GMNativeAdLoadCallback callback) {
        load(new Runnable() {
            @Override
            public void run() {
                List<GMNativeAd> ads = new ArrayList<>();
                // A load here always gives exactly adCount ready ads, while the SDK may fill fewer
                // than requested.
                for (int i = 0; i < adSlot.getAdCount(); i++) ads.add(new GMNativeAd(activity, adUnitId));
                callback.onAdLoaded(ads);
            }
        }, new Failure() {
            @Override
            public void fail(AdError adError) {
                callback.onAdLoadedFail(adError);
            }
        });
    }
}
