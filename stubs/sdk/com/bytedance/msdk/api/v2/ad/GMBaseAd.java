// Stand-in for the GroMore mediation SDK (not the real SDK): only what this library calls.
package com.bytedance.msdk.api.v2.ad;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;

import java.util.Collections;
import java.util.List;

import standin.StandIn;

/**
 * What every stand-in mediation ad shares: its unit's bid, and a load that is refused for an
 * empty unit id.
 */
public abstract class GMBaseAd {
    protected final String adUnitId;
    protected final GMAdEcpmInfo ecpm;
    protected boolean ready;

    protected GMBaseAd(String adUnitId) {
        this.adUnitId = adUnitId;
        this.ecpm = new GMAdEcpmInfo(adUnitId);
    }

    /**
     * Later on the main looper: refused, or ready and loaded.
     */
    protected void load(final Runnable loaded, final Failure failed) {
        // This stub sends no request and answers on the main looper from StandIn.refused alone,
        // where the SDK loads over the network.
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.refused(adUnitId)) {
                    failed.fail(new AdError(StandIn.GM_NO_AD, StandIn.NO_AD_MSG));
                } else {
                    ready = true;
                    loaded.run();
                }
            }
        });
    }

    protected interface Failure {
        void fail(AdError adError);
    }

    public GMAdEcpmInfo getShowEcpm() {
        return ecpm;
    }

    public List<GMAdEcpmInfo> getMultiBiddingEcpm() {
        return Collections.singletonList(ecpm);
    }

    public boolean isReady() {
        return ready;
    }

    public void destroy() {
        ready = false;
    }
}
