/*
 * Splash callbacks: load, show, dismiss, and an error with an int code.
 */
package com.mb.adsdk.interfaces;

public interface MbSplashListener {
    void onAdLoad();

    void onAdShow();

    void onAdDismiss();

    void onAdError(int code, String msg);
}
