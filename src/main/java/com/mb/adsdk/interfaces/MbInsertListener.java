/*
 * Interstitial callbacks; TtFullScreen raises cache, show and dismiss through them.
 */
package com.mb.adsdk.interfaces;

public interface MbInsertListener {
    void onAdCache();

    void onAdShow();

    void onAdDismiss();

    void onAdError(int code, String msg);
}
