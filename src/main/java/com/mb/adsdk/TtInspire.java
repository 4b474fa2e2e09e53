/*
 * Requests a rewarded video as soon as it is constructed, with showId and extra serialized as
 * media extra and the user id set on the slot. Load errors go to the server and to rewardListener.
 * Once the ad is loaded, the first show sends a Show report with a price, every click sends a
 * Click report, and a verified reward goes to rewardListener. Cache, show and close events reach
 * inspireListener. ttRewardVideoAd must be set before show or reward callbacks fire, because ecpm
 * reads from it.
 */
package com.mb.adsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.interfaces.MbInspireListener;
import com.mb.adsdk.interfaces.MbRewardListener;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.request.AdSpireRequest;
import com.mb.adsdk.networks.response.AdModelResponse;

import java.util.Map;

/**
 * Loads one Pangle rewarded video, with showId and extra passed to the network as media extra.
 * Lifecycle events go to inspireListener, errors and rewards to rewardListener.
 */
public class TtInspire {
    public TTRewardVideoAd ttRewardVideoAd;
    public TTAdNative adNative;
    public boolean shown = false;

    public TtInspire(final Activity activity, final String adsId, final AdModelResponse.AdvsBean advBean, final String userId, Map<String, String> extra, final String showId, final MbInspireListener inspireListener, final MbRewardListener rewardListener) {
        // The request object only serves to build the media extra JSON; for showId "s1" with a
        // null extra map, Gson's default drops the unset field and the JSON holds just the showId.
        AdSpireRequest adSpireRequest = new AdSpireRequest();
        adSpireRequest.setShowId(showId);
        if (extra != null) {
            adSpireRequest.setExtra(extra);
        }
        adNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(advBean.getCodeNo())
                .setSupportDeepLink(true)
                .setUserID(userId)
                .setMediaExtra(new Gson().toJson(adSpireRequest))
                .setOrientation(1)
                .build();
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                new ApiClient(activity, adsId, advBean.getAdvId(), userId, AdTypeEnum.Error.getCode(), String.valueOf(code), msg);
                rewardListener.fail(code, msg);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ttRewardVideoAd = ad;
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        if (!shown) {
                            shown = true;
                            // Sends the caller's showId, an empty bidding type, the price as ecpm,
                            // the code id and the ad's request_id; a missing request_id arrives as
                            // the text "null" through String.valueOf.
                            new ApiClient(activity, adsId, advBean.getAdvId(), userId, showId, AdTypeEnum.Show.getCode(), "", ecpm(), advBean.getCodeNo(), String.valueOf(ttRewardVideoAd.getMediaExtraInfo().get("request_id")));
                        }
                        inspireListener.onAdShow();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        new ApiClient(activity, adsId, advBean.getAdvId(), advBean.getCodeNo(), userId, AdTypeEnum.Click.getCode());
                    }

                    @Override
                    public void onAdClose() {
                        inspireListener.onAdDismiss();
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                    }

                    @Override
                    public void onSkippedVideo() {
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // Rewards that fail verification are dropped and rewardListener is not
                        // told. The third argument is the reward amount as text, so 10 becomes
                        // "10".
                        if (rewardVerify) {
                            rewardListener.reward(advBean.getCodeNo(), ecpm(), String.valueOf(rewardAmount));
                        }
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                // The host hears about the ad here, through onAdCache; onRewardVideoAdLoad only
                // stores it.
                inspireListener.onAdCache();
            }
        });
    }

    /**
     * The loaded ad's price, as a decimal string.
     */
    private String ecpm() {
        // Reads "price" again on every call; a missing value yields "null", and calling this
        // before the load has finished throws because ttRewardVideoAd is still null.
        return String.valueOf(ttRewardVideoAd.getMediaExtraInfo().get("price"));
    }
}
