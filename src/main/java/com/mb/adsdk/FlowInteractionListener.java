/*
 * Connects a feed ad's SDK events to ApiClient and to the host's flow listener, using ids read
 * from the shared FlowAdLoader. Unlike the banner and draw listeners, the host's show callback
 * fires on a successful render rather than on the SDK show event, and render failures go to
 * onAdError.
 */
package com.mb.adsdk;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.interfaces.MbFlowListener;
import com.mb.adsdk.networks.ApiClient;

public class FlowInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final FlowAdLoader loader;
    public final Activity activity;
    public final MbFlowListener listener;

    public FlowInteractionListener(FlowAdLoader loader, Activity activity,
                                   MbFlowListener listener) {
        this.loader = loader;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onAdClicked(View view, int i) {
        new ApiClient(activity, loader.adsId,
                loader.advId, loader.codeNo, loader.userId, AdTypeEnum.Click.getCode());
    }

    @Override
    public void onAdShow(View view, int i) {
        // Only the first show per loader builds a Show ApiClient; the host hears nothing from this
        // method.
        if (!loader.shown) {
            loader.shown = true;
            new ApiClient(activity, loader.adsId,
                    loader.advId, loader.codeNo, loader.userId, AdTypeEnum.Show.getCode());
        }
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        // The arguments are swapped into the host's code-then-message order.
        listener.onAdError(code, msg);
    }

    @Override
    public void onRenderSuccess(View view, float v, float v1) {
        listener.onAdShow();
    }

}
