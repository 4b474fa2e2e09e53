/*
 * Banner callbacks; load and dismiss carry the view for the host to add and remove.
 */
package com.mb.adsdk.interfaces;

import android.view.View;

public interface MbBannerListener {
    void onAdLoad(View view);

    void onAdShow();

    void onAdDismiss(View view);

    void onAdError(int code, String msg);
}
