// Stand-in for the GDT ad SDK (not the real SDK): only what this library calls.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import standin.StandIn;

public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * This stub makes no network request and answers exactly count ads for any nonempty id, unlike
     * GDT, which may return fewer or none.
     */
    public void loadData(final int count) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.refused(posId)) {
                    listener.onNoAD(new AdError(StandIn.GDT_NO_AD, StandIn.NO_AD_MSG));
                    return;
                }
                List<NativeUnifiedADData> ads = new ArrayList<>();
                for (int i = 0; i < count; i++) ads.add(new NativeUnifiedADData(posId));
                listener.onADLoaded(ads);
            }
        });
    }
}
