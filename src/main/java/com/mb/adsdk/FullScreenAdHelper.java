/*
 * Loads a full-screen interstitial through UnifiedInterstitialAD and maps its callbacks onto
 * MbInsertListener, with failures going to MbListener. Errors, exposures and clicks are each
 * recorded by constructing an ApiClient. Loading starts in the constructor; showing is left to
 * whoever holds interstitialAd.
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

public class FullScreenAdHelper {
    /**
     * Read inside the exposure callback for the eCPM and the extra info.
     */
    public UnifiedInterstitialAD interstitialAd;

    public FullScreenAdHelper(final Activity activity, final String adsId, final AdModelResponse.AdvsBean advBean, final String userId, final MbInsertListener insertListener, final MbListener listener) {
        interstitialAd = new UnifiedInterstitialAD(activity, advBean.getCodeNo(), new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
            }

            @Override
            public void onVideoCached() {
                // onAdCache fires when the video is cached here, whereas InterstitialAdHelper
                // fires it on render success.
                insertListener.onAdCache();
            }

            @Override
            public void onNoAD(AdError adError) {
                new ApiClient(activity, adsId, advBean.getAdvId(), userId, AdTypeEnum.Error.getCode(), String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                listener.fail(adError.getErrorCode(), adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {
                // The caller's onAdShow follows onADOpened; the exposure callback only records.
                insertListener.onAdShow();
            }

            @Override
            public void onADExposure() {
                // Records the show with the eCPM and the SDK request_id; the caller is not told
                // here.
                new ApiClient(activity, adsId, advBean.getAdvId(), userId, "", AdTypeEnum.Show.getCode(), "", String.valueOf(interstitialAd.getECPM()), advBean.getCodeNo(), interstitialAd.getExtraInfo().get("request_id").toString());
            }

            @Override
            public void onADClicked() {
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

            }

            @Override
            public void onRenderFail() {
                // As FlowAdHelper's render failure: the next entry is tried.
                listener.fail(1, "失败");
            }
        });
        // loadFullScreenAD, not the loadAD used by InterstitialAdHelper, starts the request.
        interstitialAd.loadFullScreenAD();
    }
}
