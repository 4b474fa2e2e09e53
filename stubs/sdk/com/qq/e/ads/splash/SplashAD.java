// Stand-in for the GDT ad SDK (not the real SDK): only what this library calls.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import java.util.Map;

import standin.AdView;
import standin.StandIn;

/**
 * Fetched and shown in a container: it is presented and exposed once attached, a click on it is a
 * click, its close button skips it, and it dismisses itself 5 s after it is shown.
 */
public class SplashAD {
    private final String posId;
    private final SplashADListener listener;
    private final Map<String, Object> extraInfo = StandIn.extraInfo();
    private final AdView view;
    private boolean dismissed;

    public SplashAD(Activity activity, String posId, final SplashADListener listener) {
        this.posId = posId;
        this.listener = listener;
        view = new AdView(activity, true) {
            @Override
            protected void onShown() {
                listener.onADPresent();
                listener.onADExposure();
            }

            @Override
            protected void onClicked() {
                listener.onADClicked();
            }

            @Override
            protected void onClosed() {
                dismiss();
            }
        };
    }

    private void dismiss() {
        if (dismissed) return;
        dismissed = true;
        listener.onADDismissed();
    }

    public void fetchAndShowIn(final ViewGroup container) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.refused(posId)) {
                    listener.onNoAD(new AdError(StandIn.GDT_NO_AD, StandIn.NO_AD_MSG));
                    return;
                }
                listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000);
                view.setReady();
                container.addView(view);
                // This stub dismisses after a fixed 5 s and never calls onADTick, which the GDT
                // SDK calls as its countdown runs.
                StandIn.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 5000);
            }
        });
    }

    public int getECPM() {
        return StandIn.price(posId);
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }
}
