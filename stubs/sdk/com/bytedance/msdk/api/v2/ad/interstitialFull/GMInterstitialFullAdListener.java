// Stand-in for the GroMore mediation SDK (not the real SDK): only what this library calls.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;

public interface GMInterstitialFullAdListener {
    void onInterstitialFullShow();

    void onInterstitialFullShowFail(AdError adError);

    void onVideoError();

    void onVideoComplete();

    void onSkippedVideo();

    void onInterstitialFullClosed();

    void onAdOpened();

    void onAdLeftApplication();

    void onInterstitialFullClick();

    void onRewardVerify(RewardItem rewardItem);
}
