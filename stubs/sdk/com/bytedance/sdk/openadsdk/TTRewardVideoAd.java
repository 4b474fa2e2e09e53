// Stand-in for the Pangle ad SDK (not the real SDK): only what this library calls.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import java.util.Map;

import standin.StandIn;

/**
 * A show plays the video through: show, video complete, the verified reward of 1, then close.
 */
public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;
    private final Map<String, Object> mediaExtraInfo = StandIn.extraInfo();

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onSkippedVideo();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);
    }

    TTRewardVideoAd(String codeId) {
        mediaExtraInfo.put("price", StandIn.price(codeId));
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    /**
     * The activity is ignored in this stub; Pangle plays the video in its own screen opened from
     * it.
     */
    public void showRewardVideoAd(Activity activity) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
                listener.onVideoComplete();
                listener.onRewardVerify(true, 1, "", 0, "");
                listener.onAdClose();
            }
        });
    }
}
