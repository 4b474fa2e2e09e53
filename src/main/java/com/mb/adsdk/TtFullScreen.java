/*
 * Requests a full-screen video from the network SDK as soon as it is constructed. A load error is
 * reported to the server and passed to the MbListener, which moves the caller on to its next
 * entry. A loaded ad is kept in ttFullScreenVideoAd and gets an interaction listener that sends
 * show and click reports and forwards show, close and cache events to the MbInsertListener.
 */
package com.mb.adsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.interfaces.MbInsertListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;

/**
 * Loads one Pangle full-screen video for the entry's code id. ttFullScreenVideoAd holds it once
 * loaded, for MbInsert and MbFullScreen to show.
 */
public class TtFullScreen {
    public TTFullScreenVideoAd ttFullScreenVideoAd;
    public TTAdNative adNative;
    /**
     * Keeps the Show report to one per loader.
     */
    public boolean shown = false;

    public TtFullScreen(final Activity activity, final String adsId, final AdModelResponse.AdvsBean advBean, final String userId, final MbInsertListener insertListener, final MbListener listener) {
        // Each instance gets its own native loader, bound to this activity.
        adNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(advBean.getCodeNo())
                .setSupportDeepLink(true)
                .setOrientation(1)
                .build();
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                new ApiClient(activity, adsId, advBean.getAdvId(), userId, AdTypeEnum.Error.getCode(), String.valueOf(code), msg);
                listener.fail(code, msg);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                ttFullScreenVideoAd = ad;
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        // Only the first onAdShow sends a Show report; every call still reaches
                        // insertListener.
                        if (!shown) {
                            shown = true;
                            new ApiClient(activity, adsId, advBean.getAdvId(), advBean.getCodeNo(), userId, AdTypeEnum.Show.getCode());
                        }
                        insertListener.onAdShow();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        // Every click sends a Click report with no dedupe, and nothing is
                        // forwarded to the host.
                        new ApiClient(activity, adsId, advBean.getAdvId(), advBean.getCodeNo(), userId, AdTypeEnum.Click.getCode());
                    }

                    @Override
                    public void onAdClose() {
                        // Closing only notifies the host; no report is sent.
                        insertListener.onAdDismiss();
                    }

                    // Completion and skip events are ignored.
                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
                // The host hears about the ad here, through onAdCache; onFullScreenVideoAdLoad
                // only stores it.
                insertListener.onAdCache();
            }
        });
    }
}
