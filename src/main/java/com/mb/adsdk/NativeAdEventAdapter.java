/*
 * Handles native ad events for a NativeAdLoader and records clicks and exposures through
 * ApiClient, using the ids and the ad object the loader holds. Exposure also calls the loader's
 * listener onAdShow. Errors and status changes are ignored.
 */
package com.mb.adsdk;

import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.networks.ApiClient;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

public class NativeAdEventAdapter implements NativeADEventListener {
    public final NativeAdLoader loader;

    public void onADError(AdError adError) {

    }

    public NativeAdEventAdapter(NativeAdLoader nativeAdLoader) {
        this.loader = nativeAdLoader;
    }

    public void onADClicked() {

        new ApiClient(loader.activity, loader.adsId, loader.advBean.getAdvId(), loader.advBean.getCodeNo(), loader.userId, AdTypeEnum.Click.getCode());
    }

    public void onADExposed() {

        // Reads the eCPM and request_id from loader.helper.nativeAd, so the helper's ad must be
        // set before an exposure arrives.
        new ApiClient(loader.activity, loader.adsId, loader.advBean.getAdvId(), loader.userId, "", AdTypeEnum.Show.getCode(), "", String.valueOf(loader.helper.nativeAd.getECPM()), loader.advBean.getCodeNo(),loader.helper.nativeAd.getExtraInfo().get("request_id").toString());
        loader.listener.onAdShow();
    }

    public void onADStatusChanged() {

    }


}
