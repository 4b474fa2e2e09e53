/*
 * Draw ad callbacks: load hands over the container view and, from NativeAdLoader, its native ad;
 * then show, dismiss and errors follow.
 */
package com.mb.adsdk.interfaces;

import android.view.View;

import com.qq.e.ads.nativ.NativeUnifiedADData;

public interface MbDrawListener {
    /**
     * @param nativeAd GDT's loaded native ad for the host to render; null for Pangle
     */
    void onAdLoad(View view, NativeUnifiedADData nativeAd);

    void onAdShow();

    void onAdDismiss();

    void onAdError(int code, String msg);
}
