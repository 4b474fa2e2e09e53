/*
 * Handles click and show events for a draw-feed ad. Each click builds a Click ApiClient from the
 * DrawAdLoader's ids, each show is forwarded to the host, and render results are ignored.
 */
package com.mb.adsdk;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.interfaces.MbDrawListener;
import com.mb.adsdk.networks.ApiClient;

public class DrawInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final DrawAdLoader loader;
    public final Activity activity;
    public final MbDrawListener listener;

    public DrawInteractionListener(DrawAdLoader loader, Activity activity, MbDrawListener listener) {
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
        // Guarded by the loader's shared flag, so the Show ApiClient is built only for the first
        // show, while listener.onAdShow runs on every show.
        if (!loader.shown) {
            loader.shown = true;
            new ApiClient(activity, loader.adsId,
                    loader.advId, loader.codeNo, loader.userId, AdTypeEnum.Show.getCode());
        }
        listener.onAdShow();
    }

    @Override
    public void onRenderFail(View view, String s, int i) {

    }

    @Override
    public void onRenderSuccess(View view, float v, float v1) {

    }

}
