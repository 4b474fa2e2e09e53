/*
 * Requests one native express ad through the GM mediation SDK and gives its view to the caller.
 * The constructor copies advBean's advert id and code number into advId and codeNo, then loads at
 * once or after the SDK configuration arrives through configCallback. On success, loadAd takes the
 * first returned GMNativeAd and installs its show, click and render listener and its dislike
 * callback. It then fetches the express view, starts rendering and passes the view to
 * MbFlowListener.onAdLoad. An empty result list and load errors both go to MbListener.fail.
 */
package com.mb.adsdk;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.UIUtils;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;
import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.interfaces.MbFlowListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;

import java.util.List;

public class NativeExpressAd{
    public Activity activity;
    public String advId;
    public String userId;
    public String codeNo;
    public String adsId;
    public AdModelResponse.AdvsBean advBean;
    public int imageWidth;
    /**
     * Ensures the show ApiClient is built once. The caller's onAdShow is tied to render success
     * instead.
     */
    public boolean shown = false;
    public GMNativeAd nativeAd;
    public View expressView;
    public GMUnifiedNativeAd unifiedAd;
    public MbFlowListener flowListener;
    public MbListener adListener;

    /**
     * imageWidth is the requested image width; the slot leaves the height at 0.
     */
    public NativeExpressAd(Activity context, String adsId, AdModelResponse.AdvsBean advBean, String userId, int imageWidth, MbFlowListener listener, MbListener adListener) {
        this.activity =context;
        this.advBean=advBean;
        this.imageWidth=imageWidth;
        this.flowListener=listener;
        this.adListener=adListener;
        this.adsId=adsId;
        // advId and codeNo are copied here and later read by the click and load-failure handlers.
        advId=advBean.getAdvId();
        this.userId=userId;
        codeNo=advBean.getCodeNo();
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadAd();
        } else {
            //设置配置监听
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }

    }
    public GMSettingConfigCallback  configCallback=new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            loadAd();
        }
    };

    /**
     * Each call creates a new GMUnifiedNativeAd, so nativeAd and expressView are replaced after
     * the next successful load.
     */
    public final void loadAd(){
        unifiedAd = new GMUnifiedNativeAd(activity,advBean.getCodeNo());
        // The logo box is 40 by 13 dp, converted to pixels and pinned to the top-right corner,
        // then applied through the GDT option builder.
        FrameLayout.LayoutParams gdtAdLogoParams = new FrameLayout.LayoutParams(UIUtils.dip2px(activity, 40), UIUtils.dip2px(activity, 13), Gravity.RIGHT | Gravity.TOP);
        GMAdSlotGDTOption.Builder builder = GMAdOptionUtil.getGMAdSlotGDTOption().setNativeAdLogoParams(gdtAdLogoParams);//设置logo样式
        // Asks for a single ad, with width imageWidth and height 0.
        GMAdSlotNative gmAdSlotNative = new GMAdSlotNative.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build()) //百度
                .setGMAdSlotGDTOption(builder.build())  //优量汇
                .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
                .setAdStyleType(1) //模板广告
                .setImageAdSize(imageWidth, 0)
                .setAdCount(1)
                .build();
        unifiedAd.loadAd(gmAdSlotNative, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull List<GMNativeAd> list) {
                System.out.println("gromore信息流成功");
                List<GMAdEcpmInfo> multiBiddingEcpm = unifiedAd.getMultiBiddingEcpm();

                if (multiBiddingEcpm != null) {
                    for (GMAdEcpmInfo ecpmInfo : multiBiddingEcpm) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("多阶+client相关信息").append(" AdNetworkPlatformId").append(ecpmInfo.getAdNetworkPlatformId());
                        sb.append("  AdNetworkRitId:").append(ecpmInfo.getAdNetworkRitId());
                        sb.append("  ReqBiddingType:").append(ecpmInfo.getReqBiddingType());
                        sb.append("  PreEcpm:").append(ecpmInfo.getPreEcpm());
                        sb.append("  LevelTag:").append(ecpmInfo.getLevelTag());
                        sb.append("  ErrorMsg:").append(ecpmInfo.getErrorMsg());
                        String tempTips = sb.toString();
                    }
                }
                // An empty list counts as no fill: fail gets code 0 and the method returns before
                // list.get(0). No listener is installed and onAdLoad is not called.
                if(list.isEmpty()){
                    adListener.fail(0,"无广告");
                    return;
                }
                //获取原生广告数据
                nativeAd = list.get(0);
                // Only the first ad in the list is used.
                nativeAd.setNativeAdListener(new GMNativeExpressAdListener() {
                    @Override
                    public void onAdShow() {
                        System.out.println("gormore信息流展示");
                        if(!shown) {
                            shown=true;
                            // The eCPM info is read only at the first show, inside the guard.
                            GMAdEcpmInfo showEcpm = nativeAd.getShowEcpm();
                            new ApiClient(activity, adsId, advBean.getAdvId(),  userId, "", AdTypeEnum.Show.getCode(), String.valueOf(showEcpm.getReqBiddingType()), showEcpm.getPreEcpm(), showEcpm.getAdNetworkRitId(), showEcpm.getRequestId());
                        }
                    }

                    @Override
                    public void onAdClick() {
                        new ApiClient(activity, adsId, advId, codeNo, userId, AdTypeEnum.Click.getCode());
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                    }

                    @Override
                    public void onRenderSuccess(float width, float height) {
                        // The caller's onAdShow fires on render success, not on the SDK's show
                        // callback. Render failures are ignored, so after one the caller gets no
                        // onAdShow.
                        flowListener.onAdShow();
                    }
                });
                // Picking any dislike option dismisses the ad and passes expressView to the
                // caller. Cancel, refuse and the dialog's show event do nothing.
                nativeAd.setDislikeCallback(activity, new GMDislikeCallback() {
                    @Override
                    public void onSelected(int i, @Nullable String s) {
                        flowListener.onAdDismiss(expressView);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onRefuse() {

                    }

                    @Override
                    public void onShow() {

                    }
                });

                // The view is fetched before render() is called. onAdLoad runs as soon as render()
                // returns, without waiting for onRenderSuccess.
                expressView = nativeAd.getExpressView();
                //调用render开始渲染广告
                nativeAd.render();
                flowListener.onAdLoad(expressView);
            }

            @Override
            public void onAdLoadedFail(@NonNull AdError adError) {
                // Failure path: uses the cached advId and the code as a string for the ApiClient,
                // then passes the raw code to fail.
                new ApiClient(activity, adsId,advId, userId, AdTypeEnum.Error.getCode(), String.valueOf(adError.code),adError.message);
                System.out.println("gromor信息流失败："+adError.code+","+adError.message);
                adListener.fail(adError.code,adError.message);
            }
        });
    }
}
