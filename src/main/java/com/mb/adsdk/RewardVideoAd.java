/*
 * Loads a rewarded video through the GM mediation SDK and passes a show id and optional extra
 * parameters to the ad networks as JSON custom data. The constructor loads at once or after the
 * SDK configuration arrives through configCallback. loadAd serializes an AdSpireRequest, builds
 * the event listener and slot, starts the load and only then attaches the listener. Cache
 * readiness, shows and closes go to MbInspireListener, while failures and rewards go to
 * MbRewardListener. The eCPM info saved in showEcpm at the first show is reused when the reward
 * callback fires.
 */
package com.mb.adsdk;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.google.gson.Gson;
import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.interfaces.MbInspireListener;
import com.mb.adsdk.interfaces.MbRewardListener;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.request.AdSpireRequest;
import com.mb.adsdk.networks.response.AdModelResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardVideoAd {
    public Activity activity;
    public AdModelResponse.AdvsBean advBean;
    public String userId;
    public String adsId;
    public GMRewardAd rewardAd;
    public MbInspireListener inspireListener;
    public MbRewardListener rewardListener;
    public boolean shown = false;
    /**
     * Set on the first onRewardedAdShow and read again in onRewardVerify. It stays null until the
     * first show.
     */
    public GMAdEcpmInfo showEcpm;
    /**
     * May be null; in that case setExtra is skipped and the JSON carries only what AdSpireRequest
     * holds by default.
     */
    public Map<String, String> extraParams;
    public String showId;
    public RewardVideoAd(Activity context, String adsId, AdModelResponse.AdvsBean advBean,String userId,Map<String, String> extraParams,String showId, MbInspireListener listener, MbRewardListener adListener) {
        this.activity = context;
        this.advBean = advBean;
        this.inspireListener = listener;
        this.rewardListener = adListener;
        this.adsId = adsId;
        this.userId=userId;
        this.extraParams=extraParams;
        this.showId=showId;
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
     * Creates a new GMRewardAd on every call and replaces the one held in rewardAd.
     */
    public final void loadAd(){
        rewardAd = new GMRewardAd(activity, advBean.getCodeNo());
        //透传参数
        Map<String, String> customData = new HashMap<String, String>();
        // One JSON string, built from showId and extraParams, is placed under each of the four
        // network keys in customData.
        AdSpireRequest data =new AdSpireRequest();
        data.setShowId(showId);
        if(extraParams!=null){
            data.setExtra(extraParams);
        }
        String jsonStr = new Gson().toJson(data);
        customData.put("pangle", jsonStr);
        customData.put("gdt", jsonStr);
        customData.put("ks", jsonStr);
        customData.put("baidu", jsonStr);
        GMRewardedAdListener gmRewardedAdListener = new GMRewardedAdListener() {
            @Override
            public void onRewardedAdShow() {
                System.out.println("激励视频显示");
                if(!shown) {
                    shown = true;
                    // The show's eCPM info is saved into the field, so the later reward callback
                    // can reuse it.
                    showEcpm = rewardAd.getShowEcpm();
                    System.out.println("加载广告showEcpm："+showEcpm.toString());
                    // TextUtils.isEmpty is true for null, so a null or empty rit id is sent as an
                    // empty string. showId is passed in the fifth position.
                    new ApiClient(activity, adsId, advBean.getAdvId(), userId, showId, AdTypeEnum.Show.getCode(), String.valueOf(showEcpm.getReqBiddingType()), showEcpm.getPreEcpm(), TextUtils.isEmpty(showEcpm.getAdNetworkRitId())?"":showEcpm.getAdNetworkRitId(), showEcpm.getRequestId());
                }
                // Called on every show, not only the first.
                inspireListener.onAdShow();
            }

            @Override
            public void onRewardedAdShowFail(@NonNull AdError adError) {
                // Show failures go to the reward listener's fail, the same place as load failures.
                rewardListener.fail(adError.code,adError.message);
            }

            @Override
            public void onRewardClick() {
                new ApiClient(activity,adsId, advBean.getAdvId(), advBean.getCodeNo(), userId, AdTypeEnum.Click.getCode());
            }

            @Override
            public void onVideoComplete() {
                System.out.println("激励视频完成");
            }

            @Override
            public void onVideoError() {

            }

            @Override
            public void onRewardedAdClosed() {
                // Closing only tells the caller to dismiss. Video completion, skip and error do
                // not reach any listener.
                inspireListener.onAdDismiss();
            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onRewardVerify(@NonNull RewardItem rewardItem) {
                    System.out.println("激励视频奖励");
                    // Passes the rit id (with null mapped to an empty string), the pre-eCPM saved
                    // at the first show, and the reward amount as a string; for example, amount 3
                    // becomes "3".
                    rewardListener.reward(TextUtils.isEmpty(showEcpm.getAdNetworkRitId())?"":showEcpm.getAdNetworkRitId(), showEcpm.getPreEcpm(), String.valueOf(rewardItem.getAmount()));
            }
        };
        // The user id is "tag123" when userId is null or empty. The video starts muted.
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(true)
                .setVolume(0.5f)
                .setCustomData(customData)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setUserID(TextUtils.isEmpty(userId)?"tag123":userId)//用户id
                .setUseSurfaceView(false) //不使用SurfaceView播放视频广告
                .setOrientation(1) //视频播放方向
                .build();
        System.out.println("激励视频请求");
        // onRewardVideoAdLoad only reads the bidding info. The caller is told the ad is ready when
        // caching finishes.
        rewardAd.loadAd(adSlot, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoAdLoad() {
                List<GMAdEcpmInfo> multiBiddingEcpm = rewardAd.getMultiBiddingEcpm();

                if (multiBiddingEcpm != null) {
                    for (GMAdEcpmInfo ecpmInfo : multiBiddingEcpm) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("多阶+client相关信息").append(" AdNetworkPlatformId").append(ecpmInfo.getAdNetworkPlatformId());
                        sb.append("  ReqBiddingType:").append(ecpmInfo.getReqBiddingType());
                        sb.append("  PreEcpm:").append(ecpmInfo.getPreEcpm());
                        sb.append("  LevelTag:").append(ecpmInfo.getLevelTag());
                        sb.append("  ErrorMsg:").append(ecpmInfo.getErrorMsg());
                        String tempTips = sb.toString();
                    }
                }
            }

            @Override
            public void onRewardVideoCached() {
                //激励视频缓存完成
                inspireListener.onAdCache();
            }

            @Override
            public void onRewardVideoLoadFail(@NonNull AdError adError) {
                // Failure path: an ApiClient is built with the error type and the code as a
                // string, then rewardListener.fail gets the raw code and message.
                new ApiClient(activity, adsId, advBean.getAdvId(), userId, AdTypeEnum.Error.getCode(), String.valueOf(adError.code), adError.message);
                rewardListener.fail(adError.code,adError.message);
            }
        });
        // The event listener built above is attached only after loading has started. The load
        // callback handles load results, and this listener handles display, click, close and
        // reward.
        rewardAd.setRewardAdListener(gmRewardedAdListener);
    }
}
