// Stand-in for the Pangle ad SDK (not the real SDK): only what this library calls.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import standin.AdView;
import standin.StandIn;

/**
 * Its view shows once rendered and attached; a click on it is a click, its close button the
 * dislike choice.
 */
public class TTNativeExpressAd {
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;
    private final AdView view;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context) {
        view = new AdView(context, true) {
            @Override
            protected void onShown() {
                if (listener != null) listener.onAdShow(this, 1);
            }

            @Override
            protected void onClicked() {
                if (listener != null) listener.onAdClicked(this, 1);
            }

            @Override
            protected void onClosed() {
                // Close picks reason 0 at once, where the SDK shows its dislike dialog first.
                if (dislike != null) dislike.onSelected(0, "不感兴趣", false);
            }
        };
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback dislike) {
        this.dislike = dislike;
    }

    public void render() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                // Render never fails here and reports the view's current size, which is 0 before
                // layout.
                if (listener != null) listener.onRenderSuccess(view, view.getWidth(), view.getHeight());
                view.setReady();
            }
        });
    }

    public View getExpressAdView() {
        return view;
    }

    public void destroy() {
        listener = null;
        dislike = null;
    }
}
