/*
 * Loads one draw-feed express ad for a slot code at the given width and height in dp and connects
 * it to the host's draw listener. The constructor copies the ids from the AdvsBean, builds a
 * single-ad slot and starts the load. Failures go to ApiClient and then adListener. A successful
 * load keeps the first ad, attaches a DrawInteractionListener and a DrawDislikeCallback, renders
 * it and passes its view to the listener.
 */
package com.mb.adsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.interfaces.MbDrawListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;

import java.util.List;

public class DrawAdLoader {
    public TTNativeExpressAd expressAd;
    public TTAdNative adNative;
    /**
     * Set by DrawInteractionListener on the first show; a new loader starts at false, so each
     * loader sends Show at most once.
     */
    public boolean shown = false;
    public String adsId;
    public String advId;
    public String userId;
    public String codeNo;

    public DrawAdLoader(
            final Activity activity,
            final String adsId,
            AdModelResponse.AdvsBean advs,
            final String userId,
            int widthDP,
            int heightDP,
            final MbDrawListener listener,
            MbListener adListener) {
        this.adsId = adsId;
        this.advId =advs.getAdvId();
        this.userId = userId;
        this.codeNo = advs.getCodeNo();
        adNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(advs.getCodeNo())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(widthDP, heightDP)
                .setOrientation(1)
                .setMediaExtra("media_extra").build();
        adNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                // The SDK's code and message are reported as an Error event before adListener
                // gets the same values.
                new ApiClient(activity, adsId,
                        advs.getAdvId(),
                        userId,
                        AdTypeEnum.Error.getCode(),
                        String.valueOf(code), msg);
                adListener.fail(code, msg);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty list fails through adListener with code 0, and the draw listener
                // receives nothing.
                if (list.isEmpty()) {
                    adListener.fail(0, "无数据");
                    return;
                } else {
                    expressAd = list.get(0);
                    // Both handlers take this loader or its listener, so they must be attached
                    // before render() starts firing events.
                    expressAd.setExpressInteractionListener(new DrawInteractionListener(DrawAdLoader.this, activity, listener));
                    expressAd.setDislikeCallback(activity, new DrawDislikeCallback(DrawAdLoader.this, listener));
                    expressAd.render();
                    // The second argument to onAdLoad is always null from this loader.
                    listener.onAdLoad(expressAd.getExpressAdView(), null);
                }
            }
        });
    }

}
