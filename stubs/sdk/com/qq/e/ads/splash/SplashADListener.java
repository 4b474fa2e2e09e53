// Stand-in for the GDT ad SDK (not the real SDK): only what this library calls.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADLoaded(long expireTimestamp);

    void onADPresent();

    void onADDismissed();

    void onNoAD(AdError adError);

    void onADClicked();

    void onADTick(long millisUntilFinished);

    void onADExposure();
}
