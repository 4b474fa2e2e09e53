/*
 * Loads an interstitial through UnifiedInterstitialAD and maps its callbacks onto
 * MbInsertListener, with failures going to MbListener. The mapping differs from
 * FullScreenAdHelper's: onAdCache follows render success, onAdShow follows exposure, and the
 * opened and video-cached callbacks are ignored. Errors, exposures and clicks are recorded through
 * ApiClient.
 */
package com.mb.adsdk;

import android.app.Activity;

import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.interfaces.MbInsertListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class InterstitialAdHelper {
    /**
     * Read by onADExposure for the eCPM and the extra info.
     */
    public UnifiedInterstitialAD interstitialAd;

    public InterstitialAdHelper(final Activity activity, final String adsId, final AdModelResponse.AdvsBean advBean, final String userId, final MbInsertListener insertListener, final MbListener listener) {
        interstitialAd = new UnifiedInterstitialAD(activity, advBean.getCodeNo(), new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError adError) {
                new ApiClient(activity, adsId, advBean.getAdvId(), userId, AdTypeEnum.Error.getCode(), String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                // The SDK's own code and message are passed on, unlike the fixed code 1 used for a
                // render failure.
                listener.fail(adError.getErrorCode(), adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADExposure() {
                // Exposure both records the show with the eCPM and request_id and tells the caller
                // onAdShow.
                new ApiClient(activity, adsId, advBean.getAdvId(), userId, "", AdTypeEnum.Show.getCode(), "", String.valueOf(interstitialAd.getECPM()), advBean.getCodeNo(), interstitialAd.getExtraInfo().get("request_id").toString());
                insertListener.onAdShow();
            }

            @Override
            public void onADClicked() {
                // Clicks are reported only; the caller hears onAdDismiss from onADClosed.
                new ApiClient(activity, adsId, advBean.getAdvId(), advBean.getCodeNo(), userId, AdTypeEnum.Click.getCode());
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                insertListener.onAdDismiss();
            }

            @Override
            public void onRenderSuccess() {
                // Render success counts as ready, so callers hear onAdCache here.
                insertListener.onAdCache();
            }

            @Override
            public void onRenderFail() {
                // As FlowAdHelper's render failure: the next entry is tried.
                listener.fail(1, "失败");
            }
        });
        // Plain loadAD, as opposed to loadFullScreenAD in FullScreenAdHelper.
        interstitialAd.loadAD();
    }
}
