/*
 * Handles a banner ad's click and show events by building ApiClient calls from the ids held on the
 * shared BannerAdLoader, and forwards each show to the host's banner listener. Render success and
 * failure are ignored.
 */
package com.mb.adsdk;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.interfaces.MbBannerListener;
import com.mb.adsdk.networks.ApiClient;

public class BannerInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final BannerAdLoader loader;
    public final Activity activity;
    public final MbBannerListener listener;

    public BannerInteractionListener(BannerAdLoader loader, Activity activity, MbBannerListener listener) {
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
        // The flag lives on the loader, so only the first show of that loader's ad builds a Show
        // ApiClient; later shows still reach listener.onAdShow.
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
