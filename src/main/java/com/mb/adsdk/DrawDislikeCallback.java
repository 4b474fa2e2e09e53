/*
 * Sends a bare dismiss with no view to the host's draw listener when the user picks a dislike
 * option; dialog show and cancel do nothing.
 */
package com.mb.adsdk;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.mb.adsdk.interfaces.MbDrawListener;

public class DrawDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    public final MbDrawListener listener;

    public DrawDislikeCallback(DrawAdLoader loader, MbDrawListener listener) {
        this.listener = listener;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onSelected(int i, String s, boolean b) {
        listener.onAdDismiss();
    }

    @Override
    public void onCancel() {

    }
}
