/*
 * Loads one banner through the SDK's UnifiedBannerView and relays its callbacks to the caller.
 * Failures go to the MbListener and lifecycle events go to the MbBannerListener. Each error,
 * exposure and click is recorded by constructing an ApiClient with the matching AdTypeEnum code
 * and the entry's ids.
 */
package com.mb.adsdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.interfaces.MbBannerListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

/**
 * Wraps one banner slot. The view is created and loading starts inside the constructor; the
 * caller gets it in onAdLoad once an ad is received.
 */
public class BannerAdHelper {
    /**
     * Holds bannerView at the computed size; this is the object passed to onAdLoad and
     * onAdDismiss.
     */
    public FrameLayout container;
    public UnifiedBannerView bannerView;
    //宽度，单位dp
    public BannerAdHelper(final Activity activity, final String adsId, final AdModelResponse.AdvsBean advBean,  final String userId, int width, final MbBannerListener bannerListener, final MbListener listener) {
        container = new FrameLayout(activity);
        // width arrives in dp and is converted here because LayoutParams take pixels.
        int widthPx = AdUtils.dpToPx(activity,width);
        bannerView = new UnifiedBannerView(activity, advBean.getCodeNo(), new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                // The error record gets the code and message as strings, then the MbListener gets
                // the SDK's numeric code.
                new ApiClient(activity,adsId,advBean.getAdvId(),userId, AdTypeEnum.Error.getCode(),String.valueOf(adError.getErrorCode()),adError.getErrorMsg());
                listener.fail(adError.getErrorCode(),adError.getErrorMsg());
            }

            @Override
            public void onADReceive() {
                // The caller gets the container, which holds the banner at the computed size.
                bannerListener.onAdLoad(container);
            }

            @Override
            public void onADExposure() {
                // The exposure record carries the eCPM as a string, the code number and the
                // request_id from the SDK's extra info.
                new ApiClient(activity,adsId,advBean.getAdvId(),userId, "", AdTypeEnum.Show.getCode(),"", String.valueOf(bannerView.getECPM()), advBean.getCodeNo(),bannerView.getExtraInfo().get("request_id").toString());
                bannerListener.onAdShow();
            }

            @Override
            public void onADClosed() {
                bannerListener.onAdDismiss(container);
            }

            @Override
            public void onADClicked() {
                // The click record takes the code number before userId, an argument order unlike
                // the error record's.
                new ApiClient(activity,adsId,advBean.getAdvId(),advBean.getCodeNo(),userId, AdTypeEnum.Click.getCode());
            }

            @Override
            public void onADLeftApplication() {
            }
        });
        bannerView.loadAD();
        container.addView(bannerView, createLayoutParams(widthPx));
    }
    //请求宽度和返回宽度比例为6.4倍
    public final FrameLayout.LayoutParams createLayoutParams(int width) {
        // The height is width / 6.4 rounded: 1080 px wide gives 168.75, so 169 px.
        int height = Math.round(width / 6.4f);
        return new FrameLayout.LayoutParams(width, height);
    }
}
