// Stand-in for the GDT ad SDK (not the real SDK): only what this library calls.
package com.qq.e.ads.banner2;

import android.app.Activity;

import com.qq.e.comm.util.AdError;

import java.util.Map;

import standin.AdView;
import standin.StandIn;

/**
 * Shows once loaded and attached; a click on it is a click, its close button closes it.
 */
public class UnifiedBannerView extends AdView {
    private final String posId;
    private UnifiedBannerADListener listener;
    private final Map<String, Object> extraInfo = StandIn.extraInfo();

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity, true);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (StandIn.refused(posId)) {
                    listener.onNoAD(new AdError(StandIn.GDT_NO_AD, StandIn.NO_AD_MSG));
                    return;
                }
                listener.onADReceive();
                setReady();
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

    @Override
    protected void onShown() {
        if (listener != null) listener.onADExposure();
    }

    @Override
    protected void onClicked() {
        if (listener != null) listener.onADClicked();
    }

    @Override
    protected void onClosed() {
        if (listener != null) listener.onADClosed();
    }
}
