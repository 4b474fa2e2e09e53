/*
 * Loads a splash ad with SplashAD and shows it in the caller's FrameLayout, relaying events to
 * MbSplashListener and failures to MbListener. Errors, clicks and exposures are recorded by
 * constructing ApiClient. Fetching and display happen in one call, made only when a container is
 * given.
 */
package com.mb.adsdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.interfaces.MbSplashListener;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class SplashAdHelper {
    public SplashAD splashAd;

    public SplashAdHelper(final Activity activity, final String adsId, final AdModelResponse.AdvsBean advBean, final String userId, final FrameLayout frameLayout, final MbSplashListener splashListener, final MbListener listener) {
        splashAd = new SplashAD(activity, advBean.getCodeNo(), new SplashADListener() {
            @Override
            public void onADLoaded(long l) {
                // The long argument is ignored; the caller is told only that loading finished.
                splashListener.onAdLoad();
            }
            @Override
            public void onADPresent() {

            }
            @Override
            public void onADDismissed() {
                splashListener.onAdDismiss();
            }
            @Override
            public void onNoAD(AdError adError) {
                // Records the SDK's code and message, then passes the same values to the
                // MbListener.
                new ApiClient(activity, adsId, advBean.getAdvId(), userId, AdTypeEnum.Error.getCode(), String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                listener.fail(adError.getErrorCode(), adError.getErrorMsg());
            }
            @Override
            public void onADClicked() {
                new ApiClient(activity, adsId, advBean.getAdvId(), advBean.getCodeNo(), userId, AdTypeEnum.Click.getCode());

            }
            @Override
            public void onADTick(long l) {

            }
            @Override
            public void onADExposure() {
                // Exposure records the eCPM and request_id, then tells the caller onAdShow. The
                // present and tick callbacks do nothing.
                new ApiClient(activity, adsId, advBean.getAdvId(), userId, "", AdTypeEnum.Show.getCode(), "", String.valueOf(splashAd.getECPM()), advBean.getCodeNo(), splashAd.getExtraInfo().get("request_id").toString());
                splashListener.onAdShow();
            }

        });
        // With a null frameLayout, nothing is fetched or shown.
        if (null != frameLayout) {
            // Existing children are cleared so that the splash is the only view in the container.
            frameLayout.removeAllViews();
            splashAd.fetchAndShowIn(frameLayout);
        }
    }
}
