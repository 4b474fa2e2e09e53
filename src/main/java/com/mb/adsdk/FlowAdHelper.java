/*
 * Loads one native express feed ad and relays its lifecycle to MbFlowListener, sending failures to
 * MbListener. The constructor copies the ids into fields so that the inner FlowAdListener can
 * build ApiClient records for errors, exposures and clicks. adView holds the current ad view, and
 * each new load destroys and replaces it. Video ads are set never to autoplay.
 */
package com.mb.adsdk;

import android.app.Activity;

import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.interfaces.MbFlowListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class FlowAdHelper {
    public Activity activity;
    public String adsId;
    public String advId;
    public String userId;
    public String codeNo;
    public NativeExpressAD nativeExpressAd;
    /**
     * Only the most recently loaded view; it is set in onADLoaded.
     */
    public NativeExpressADView adView;
//宽度，单位dp
    public FlowAdHelper(Activity ctx, final String adsId, final AdModelResponse.AdvsBean advBean, final String userId, int w, final MbFlowListener flowListener, final MbListener listener) {
        this.adsId = adsId;
        this.advId = advBean.getAdvId();
        this.userId = userId;
        this.codeNo = advBean.getCodeNo();
        this.activity = ctx;
        // w goes to ADSize unconverted, and AUTO_HEIGHT leaves the height to the SDK.
        ADSize size = new ADSize(w, ADSize.AUTO_HEIGHT);
        nativeExpressAd = new NativeExpressAD(ctx, size, advBean.getCodeNo(), new FlowAdListener(flowListener,listener));
        nativeExpressAd.setVideoOption(
                new VideoOption.Builder()
                        .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.NEVER)
                        .setAutoPlayMuted(false)
                        .build());
        // Requests a single ad, which is why onADLoaded reads only index 0.
        nativeExpressAd.loadAD(1);
    }

    public class FlowAdListener implements NativeExpressAD.NativeExpressADListener{
        public MbFlowListener flowListener;
        public MbListener listener;

        public FlowAdListener(MbFlowListener flowListener,MbListener listener) {

            this.flowListener = flowListener;
            this.listener = listener;
        }

        public void onNoAD(AdError adError) {
            new ApiClient(activity, adsId, advId, userId, AdTypeEnum.Error.getCode(), String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
            // The caller gets a fixed code 1 and a fixed message rather than the SDK's error,
            // although the record keeps the SDK's values.
            listener.fail(1,"失败");
        }

        public void onADLoaded(List<NativeExpressADView> list) {
            // An earlier view is destroyed before it is replaced, so at most one view is held.
            if (adView != null) {
                adView.destroy();
            }
            adView = list.get(0);
            // The caller receives the view before render is called. Render success later triggers
            // onAdShow, and render failure triggers a failure.
            flowListener.onAdLoad(adView);
            adView.render();
        }

        public void onADClosed(NativeExpressADView nativeExpressADView) {
            flowListener.onAdDismiss(nativeExpressADView);
        }

        public void onRenderSuccess(NativeExpressADView view) {
            flowListener.onAdShow();
        }

        public void onRenderFail(NativeExpressADView view) {
            // A render failure reports the same fixed code as onNoAD but makes no ApiClient
            // record.
            listener.fail(1,"失败");
        }

        public void onADExposure(NativeExpressADView view) {
            // Exposure is only recorded here; the caller's onAdShow comes from render success
            // instead.
            new ApiClient(activity, adsId, advId, userId, "", AdTypeEnum.Show.getCode(), "", String.valueOf(view.getECPM()), codeNo, view.getExtraInfo().get("request_id").toString());
        }

        public void onADClicked(NativeExpressADView view) {
            new ApiClient(activity, adsId, advId, codeNo, userId, AdTypeEnum.Click.getCode());
        }

        public void onADLeftApplication(NativeExpressADView view) {

        }
    }
}
