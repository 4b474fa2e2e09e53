/*
 * Feed ad callbacks; the load and dismiss events carry the ad's view.
 */
package com.mb.adsdk.interfaces;

import android.view.View;

public interface MbFlowListener {
    void onAdLoad(View view);

    void onAdShow();

    void onAdDismiss(View view);

    void onAdError(int code, String msg);
}
