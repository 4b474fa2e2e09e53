/*
 * Starts a native ad load as soon as it is constructed. NativeAdLoader receives this object so it
 * can store the first loaded ad in nativeAd, which stays null until then and after a failed load.
 */
package com.mb.adsdk;

import android.app.Activity;

import com.mb.adsdk.interfaces.MbDrawListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.response.AdModelResponse;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * Loads one GDT native ad for a draw slot. nativeAd holds it once NativeAdLoader has it.
 */
public class GdtDraw {
    public NativeUnifiedAD nativeUnifiedAd;
    public NativeUnifiedADData nativeAd;

    public GdtDraw(Activity activity, String adsId, AdModelResponse.AdvsBean advBean, String userId, MbDrawListener drawListener, MbListener listener) {
        nativeUnifiedAd = new NativeUnifiedAD(activity, advBean.getCodeNo(),
                new NativeAdLoader(this, activity, adsId, advBean, userId, drawListener, listener));
        nativeUnifiedAd.loadData(1);
    }
}
