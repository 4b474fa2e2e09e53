/*
 * When the user picks a dislike option on a feed ad, tells the host's flow listener to dismiss and
 * passes the ad's express view so the host can remove it; dialog show and cancel do nothing.
 */
package com.mb.adsdk;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.mb.adsdk.interfaces.MbFlowListener;

public class FlowDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    public final MbFlowListener listener;
    public final TTNativeExpressAd ad;

    public FlowDislikeCallback(FlowAdLoader loader, MbFlowListener listener, TTNativeExpressAd ad) {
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
