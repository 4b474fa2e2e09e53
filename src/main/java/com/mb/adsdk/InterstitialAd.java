/*
 * Loads a full-screen interstitial through the GM mediation SDK and passes its life cycle on to
 * the caller. The constructor stores its arguments and either loads at once or waits for the SDK
 * configuration through configCallback. loadAd builds a fixed slot, starts the load with a
 * callback for load, cache and failure, and then installs the display listener. The caller learns
 * the ad is ready from MbInsertListener.onAdCache. Nothing in this class displays the ad; that
 * happens on interstitialAd, whose show, close and click events then reach MbInsertListener or
 * build ApiClient instances.
 */
package com.mb.adsdk;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.interfaces.MbInsertListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;

import java.util.List;

public class InterstitialAd {
    public Activity activity;
    public String userId;
    public AdModelResponse.AdvsBean advBean;
    public GMInterstitialFullAd interstitialAd;
    public MbInsertListener insertListener;
    public MbListener adListener;
    public String adsId;
    /**
     * Guards only the show ApiClient. Later show callbacks skip it but still call
     * insertListener.onAdShow.
     */
    public boolean shown = false;

    /**
     * All fields are assigned before the configuration check, because loadAd may run straight from
     * here.
     */
    public InterstitialAd(Activity context, String adsId, AdModelResponse.AdvsBean advBean, String userId, MbInsertListener listener, MbListener adListener) {
        this.activity = context;
        this.advBean = advBean;
        this.adsId = adsId;
        this.insertListener = listener;
        this.adListener = adListener;
        this.userId=userId;
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadAd();
        } else {
            //设置配置监听
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }
    /**
     * Creates a new GMInterstitialFullAd on every call and replaces the one held in
     * interstitialAd.
     */
    public final void loadAd() {
        interstitialAd = new GMInterstitialFullAd(activity, advBean.getCodeNo());

        // The slot settings are fixed: 600 by 600 image size, volume 0.5, a reward name with
        // amount 3, and default option objects for two networks. None of them come from the
        // constructor arguments.
        GMAdSlotInterstitialFull adSlot = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(600, 600)
                .setVolume(0.5f)
                .setUserID("user123")
                .setRewardName("金币")
                .setRewardAmount(3)
                .setOrientation(1) //视频播放方向
                .build();

        // onInterstitialFullAdLoad only reads the bidding info. The caller is told the ad is ready
        // only later, in onInterstitialFullCached.
        interstitialAd.loadAd(adSlot, new GMInterstitialFullAdLoadCallback() {

            @Override
            public void onInterstitialFullAdLoad() {
                List<GMAdEcpmInfo> multiBiddingEcpm = interstitialAd.getMultiBiddingEcpm();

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
            }

            @Override
            public void onInterstitialFullCached() {
                insertListener.onAdCache();
            }

            @Override
            public void onInterstitialFullLoadFail(@NonNull AdError adError) {
                // Failure path: an ApiClient is built with the error type and the code as a
                // string, then MbListener.fail gets the raw code and message.
                new ApiClient(activity, adsId, advBean.getAdvId(),userId, AdTypeEnum.Error.getCode(), String.valueOf(adError.code), adError.message);
                adListener.fail(adError.code, adError.message);
            }
        });

        // The display listener is attached after the load has started. Its show callback is the
        // one that builds the show ApiClient.
        interstitialAd.setAdInterstitialFullListener(new GMInterstitialFullAdListener() {
            @Override
            public void onInterstitialFullShow() {
                // getShowEcpm is read and printed on every show, before the shown check.
                GMAdEcpmInfo showEcpm = interstitialAd.getShowEcpm();
                System.out.println("11111111:"+showEcpm.toString());
                if(!shown) {
                    shown=true;
                    new ApiClient(activity, adsId, advBean.getAdvId(), userId, "", AdTypeEnum.Show.getCode(), String.valueOf(showEcpm.getReqBiddingType()), showEcpm.getPreEcpm(), showEcpm.getAdNetworkRitId(), showEcpm.getRequestId());
                }
                insertListener.onAdShow();
            }

            @Override
            public void onInterstitialFullShowFail(@NonNull AdError adError) {

            }

            @Override
            public void onVideoError() {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onInterstitialFullClosed() {
                // Closing goes straight to onAdDismiss. Show failures, video events and reward
                // verification are all ignored.
                insertListener.onAdDismiss();
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onInterstitialFullClick() {
                // Click events pass advBean's code number as well as its advert id, which the show
                // event does not.
                new ApiClient(activity,adsId, advBean.getAdvId(), advBean.getCodeNo(), userId, AdTypeEnum.Click.getCode());
            }

            @Override
            public void onRewardVerify(@NonNull RewardItem rewardItem) {
            }
        });
    }

    /**
     * Declared after loadAd, but as a field initializer it is set before the constructor body
     * registers it.
     */
    public GMSettingConfigCallback  configCallback=new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            loadAd();
        }
    };
}
