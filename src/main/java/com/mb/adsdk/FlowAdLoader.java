/*
 * Loads one native express feed ad for a slot code, sized by width only, and routes its callbacks
 * to the host's flow listener. The constructor stores the ids from the AdvsBean for later use by
 * FlowInteractionListener and starts the load with a single-ad slot. On success it keeps the first
 * ad, attaches the interaction and dislike handlers, calls render() and hands the ad's view to
 * flowListener. Load errors go to ApiClient as an Error event and then to adListener.
 */
package com.mb.adsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.interfaces.MbFlowListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;

import java.util.List;

public class FlowAdLoader {
    public TTNativeExpressAd expressAd;
    public TTAdNative adNative;
    /**
     * Written by FlowInteractionListener, so only the first show of this loader's ad is sent as a
     * Show event.
     */
    public boolean shown = false;
    public String adsId;
    public String advId;
    public String userId;
    public String codeNo;

    public FlowAdLoader(
            final Activity activity,
            final String adsId,
            AdModelResponse.AdvsBean advs,
            final String userId,
            int width,
            final MbFlowListener flowListener,
            MbListener adListener) {
        this.adsId = adsId;
        this.advId = advs.getAdvId();
        this.userId = userId;
        this.codeNo = advs.getCodeNo();
        adNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(advs.getCodeNo())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, 0)
                .build();
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                // The numeric SDK code is turned into a string for ApiClient, while adListener
                // gets the original int.
                new ApiClient(activity, adsId,
                        advs.getAdvId(),
                        userId,
                        AdTypeEnum.Error.getCode(),
                        String.valueOf(code), msg);
                adListener.fail(code, msg);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty result fails with code 0 through adListener, and flowListener hears
                // nothing.
                if (list.isEmpty()) {
                    adListener.fail(0, "无数据");
                    return;
                } else {
                    expressAd = list.get(0);
                    expressAd.setExpressInteractionListener(new FlowInteractionListener(FlowAdLoader.this, activity, flowListener));
                    expressAd.setDislikeCallback(activity, new FlowDislikeCallback(FlowAdLoader.this, flowListener, expressAd));
                    expressAd.render();
                    // flowListener.onAdLoad runs right after render() is called; the host's show
                    // signal comes separately, through onRenderSuccess in FlowInteractionListener.
                    flowListener.onAdLoad(expressAd.getExpressAdView());
                }
            }
        });
    }

}
