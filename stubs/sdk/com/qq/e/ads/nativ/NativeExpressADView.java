// Stand-in for the GDT ad SDK (not the real SDK): only what this library calls.
package com.qq.e.ads.nativ;

import android.content.Context;

import java.util.Map;

import standin.AdView;
import standin.StandIn;

/**
 * Shows once rendered and attached; a click on it is a click, its close button closes it.
 */
public class NativeExpressADView extends AdView {
    private final String posId;
    private NativeExpressAD.NativeExpressADListener listener;
    private final Map<String, Object> extraInfo = StandIn.extraInfo();

    NativeExpressADView(Context context, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context, true);
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Rendering always succeeds in this stub, so onRenderFail is never called, unlike the GDT SDK,
     * where a render can fail.
     */
    public void render() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                listener.onRenderSuccess(NativeExpressADView.this);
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
        if (listener != null) listener.onADExposure(this);
    }

    @Override
    protected void onClicked() {
        if (listener != null) listener.onADClicked(this);
    }

    @Override
    protected void onClosed() {
        if (listener != null) listener.onADClosed(this);
    }
}
