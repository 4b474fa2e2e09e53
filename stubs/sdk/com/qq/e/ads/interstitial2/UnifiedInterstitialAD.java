// Stand-in for the GDT ad SDK (not the real SDK): only what this library calls.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.util.AdError;

import java.util.Map;

import standin.StandIn;

/**
 * loadAD is ready once rendered, loadFullScreenAD once its video is cached; a show plays a loaded
 * ad through: opened, exposure, then close.
 */
public class UnifiedInterstitialAD {
    private final String posId;
    private UnifiedInterstitialADListener listener;
    private final Map<String, Object> extraInfo = StandIn.extraInfo();
    private boolean loaded;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        load(false);
    }

    public void loadFullScreenAD() {
        load(true);
    }

    private void load(final boolean fullScreen) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (StandIn.refused(posId)) {
                    listener.onNoAD(new AdError(StandIn.GDT_NO_AD, StandIn.NO_AD_MSG));
                    return;
                }
                loaded = true;
                listener.onADReceive();
                if (fullScreen) listener.onVideoCached();
                else listener.onRenderSuccess();
            }
        });
    }

    /**
     * The activity is ignored in this stub, and the ad is never clicked; the GDT SDK shows the ad
     * over the given activity.
     */
    public void show(Activity activity) {
        play();
    }

    public void showFullScreenAD(Activity activity) {
        play();
    }

    private void play() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null || !loaded) return;
                listener.onADOpened();
                listener.onADExposure();
                listener.onADClosed();
            }
        });
    }

    public int getECPM() {
        return StandIn.price(posId);
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public void destroy() {
        listener = null;
    }
}
