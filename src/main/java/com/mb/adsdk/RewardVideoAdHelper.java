/*
 * Loads a rewarded video through RewardVideoAD with server-side verification options. Their custom
 * data is the JSON of an AdSpireRequest holding showId and any extra map. Playback events go to
 * MbInspireListener, while rewards and errors go to MbRewardListener. Shows, clicks and errors are
 * recorded by constructing ApiClient. The callbacks are registered first, and loading starts only
 * after the options are set at the end of the constructor.
 */
package com.mb.adsdk;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.interfaces.MbInspireListener;
import com.mb.adsdk.interfaces.MbRewardListener;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.request.AdSpireRequest;
import com.mb.adsdk.networks.response.AdModelResponse;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class RewardVideoAdHelper {
    public RewardVideoAD rewardVideoAd;

    public RewardVideoAdHelper(final Activity activity, final String adsId, final AdModelResponse.AdvsBean advBean, final String userId, Map<String, String> extra, final String showId, final MbInspireListener inspireListener, final MbRewardListener rewardListener) {
        rewardVideoAd = new RewardVideoAD(activity, advBean.getCodeNo(), new RewardVideoADListener() {
            @Override
            public void onADLoad() {}

            @Override
            public void onVideoCached() {
                inspireListener.onAdCache();
            }

            @Override
            public void onADShow() {
                // Unlike the other helpers, the show record carries showId and is made in
                // onADShow, while onADExpose stays empty.
                new ApiClient(activity, adsId, advBean.getAdvId(), userId, showId, AdTypeEnum.Show.getCode(), "", String.valueOf(rewardVideoAd.getECPM()), advBean.getCodeNo(), rewardVideoAd.getExtraInfo().get("request_id").toString());
                inspireListener.onAdShow();
            }

            @Override
            public void onADExpose() {}

            @Override
            public void onReward(Map<String, Object> map) {
                // The SDK's reward map is not read. The caller gets the code number, the eCPM as a
                // string and an empty third value.
                rewardListener.reward(advBean.getCodeNo(), String.valueOf(rewardVideoAd.getECPM()), "");
            }

            @Override
            public void onADClick() {
                new ApiClient(activity, adsId, advBean.getAdvId(), advBean.getCodeNo(), userId, AdTypeEnum.Click.getCode());
            }

            @Override
            public void onVideoComplete() {}

            @Override
            public void onADClose() {
                inspireListener.onAdDismiss();
            }

            @Override
            public void onError(AdError adError) {
                // Prints the error to standard output as well as recording it and telling the
                // caller.
                System.out.println("优量汇错误："+adError.getErrorCode()+","+adError.getErrorMsg());
                new ApiClient(activity, adsId, advBean.getAdvId(), userId, AdTypeEnum.Error.getCode(), String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                rewardListener.fail(adError.getErrorCode(), adError.getErrorMsg());
            }
        });
        AdSpireRequest adSpireRequest = new AdSpireRequest();
        ServerSideVerificationOptions.Builder builder = new ServerSideVerificationOptions.Builder();
        // The user id is set only when userId is non-empty, so an empty one sends no user
        // id.
        if (!TextUtils.isEmpty(userId)) {
            builder.setUserId(userId);
        }
        adSpireRequest.setShowId(showId);
        // A null extra leaves setExtra uncalled, so only showId is set explicitly on the request.
        if (extra != null) {
            adSpireRequest.setExtra(extra);
        }
        Gson gson = new Gson();
        // The request is serialized with Gson and passed as the custom data string.
        builder.setCustomData(gson.toJson(adSpireRequest));
        ServerSideVerificationOptions options = builder.build();
        // The options are applied before loadAD, the call that starts the request.
        rewardVideoAd.setServerSideVerificationOptions(options);
        rewardVideoAd.loadAD();
    }
}
