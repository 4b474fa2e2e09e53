/*
 * Turns a native load result into a view for the draw listener, or into a failure on the
 * MbListener so the caller can try its next entry. The event adapter built here gets this loader,
 * and through its public final fields it can reach the slot, entry and user ids.
 */
package com.mb.adsdk;

import android.app.Activity;
import android.view.View;

import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.interfaces.MbDrawListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.List;

/**
 * Takes GdtDraw's load result: the ad is bound to a container for the host, with
 * NativeAdEventAdapter reporting its exposure and clicks.
 */
public class NativeAdLoader implements NativeADUnifiedListener {
    public final GdtDraw helper;
    public final Activity activity;
    public final String adsId;
    public final AdModelResponse.AdvsBean advBean;
    public final String userId;
    public final MbDrawListener listener;
    public final MbListener adListener;

    public NativeAdLoader(GdtDraw helper, Activity activity, String adsId, AdModelResponse.AdvsBean advBean, String userId, MbDrawListener listener, MbListener adListener) {
        this.helper = helper;
        this.activity = activity;
        this.adsId = adsId;
        this.advBean = advBean;
        this.userId = userId;
        this.listener = listener;
        this.adListener = adListener;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        // An empty list fails with code 0 and, unlike onNoAD, sends no error report to the server.
        if (list.isEmpty()) {
            adListener.fail(0, "无数据");
            return;
        }
        // Only the first ad is used, and it is stored on GdtDraw before the listener hears of it,
        // so helper.nativeAd is already set when onAdLoad runs.
        helper.nativeAd = list.get(0);
        NativeAdContainer container = new NativeAdContainer(activity);
        helper.nativeAd.setNativeAdEventListener(new NativeAdEventAdapter(this));
        // The container is the only view passed as clickable, so a click anywhere on it counts as
        // a click on the ad.
        helper.nativeAd.bindAdToView(activity, container, null, Collections.<View>singletonList(container));
        listener.onAdLoad(container, helper.nativeAd);
    }

    @Override
    public void onNoAD(AdError adError) {
        // Reports the error to the server first and then moves the caller on; the network's
        // numeric code goes to the server as text.
        new ApiClient(activity, adsId, advBean.getAdvId(), userId, AdTypeEnum.Error.getCode(), String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
        adListener.fail(adError.getErrorCode(), adError.getErrorMsg());
    }
}
