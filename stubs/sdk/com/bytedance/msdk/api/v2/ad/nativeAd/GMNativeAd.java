// Stand-in for the GroMore mediation SDK (not the real SDK): only what this library calls.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;

import standin.AdView;
import standin.StandIn;

/**
 * Its express view shows once rendered and attached; a click on it is a click, its close button
 * the dislike choice.
 */
public class GMNativeAd extends GMBaseAd {
    private GMNativeExpressAdListener listener;
    private GMDislikeCallback dislike;
    private final AdView view;

    GMNativeAd(Context context, String adUnitId) {
        super(adUnitId);
        ready = true;
        view = new AdView(context, true) {
            @Override
            protected void onShown() {
                if (listener != null) listener.onAdShow();
            }

            @Override
            protected void onClicked() {
                if (listener != null) listener.onAdClick();
            }

            @Override
            protected void onClosed() {
                // Close picks reason 0 at once, where the SDK first shows a dislike dialog.
                if (dislike != null) dislike.onSelected(0, "不感兴趣");
            }
        };
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, GMDislikeCallback dislike) {
        this.dislike = dislike;
    }

    public View getExpressView() {
        return view;
    }

    public void render() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                // Render always succeeds here, with the view's current size, which is 0 before
                // layout.
                if (listener != null) listener.onRenderSuccess(view.getWidth(), view.getHeight());
                view.setReady();
            }
        });
    }
}
