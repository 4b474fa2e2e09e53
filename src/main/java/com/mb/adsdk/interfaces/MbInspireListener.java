/*
 * Rewarded ad lifecycle callbacks, plus a reward with its name and count.
 */
package com.mb.adsdk.interfaces;

public interface MbInspireListener {
    void onAdCache();

    void onAdShow();

    void onAdDismiss();

    void onAdError(int code, String msg);

    void onAdReward(String name, int number);
}
