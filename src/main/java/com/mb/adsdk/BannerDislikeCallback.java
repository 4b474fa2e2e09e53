/*
 * Tells the host's banner listener to dismiss, passing the ad's express view, when the user picks
 * a dislike option; the dialog's show and cancel events do nothing.
 */
package com.mb.adsdk;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.mb.adsdk.interfaces.MbBannerListener;

public class BannerDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    public final MbBannerListener listener;
    public final TTNativeExpressAd ad;

    public BannerDislikeCallback(BannerAdLoader loader, MbBannerListener listener, TTNativeExpressAd ad) {
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onSelected(int i, String s, boolean b) {
        listener.onAdDismiss(ad.getExpressAdView());
    }

    @Override
    public void onCancel() {

    }
}
