// Stand-in for the GDT ad SDK (not the real SDK): only what this library calls.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;
import java.util.Map;

import standin.StandIn;

/**
 * Bound to a container, it is exposed when the container is attached, and clicked through the
 * views given as clickable.
 */
public class NativeUnifiedADData {
    private final String posId;
    private NativeADEventListener listener;
    private final Map<String, Object> extraInfo = StandIn.extraInfo();

    NativeUnifiedADData(String posId) {
        this.posId = posId;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    /**
     * The context and params are ignored in this stub; the GDT SDK uses params to place its ad
     * logo in the container.
     */
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params, List<View> clickViews) {
        container.bind(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onADExposed();
            }
        });
        for (View view : clickViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onADClicked();
                }
            });
        }
    }

    public int getECPM() {
        return StandIn.price(posId);
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }
}
