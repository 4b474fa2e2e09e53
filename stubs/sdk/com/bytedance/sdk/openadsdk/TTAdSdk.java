// Stand-in for the Pangle ad SDK (not the real SDK): only what this library calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import standin.StandIn;

public class TTAdSdk {
    private static boolean initSuccess;
    private static final TTAdManager manager = new TTAdManager();

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    /**
     * Succeeds for a config with an app id, later on the main looper.
     */
    public static void init(Context context, final TTAdConfig config, final InitCallback callback) {
        // Only the app id is checked and the context is ignored, though the SDK needs it to start.
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(config.appId)) {
                    callback.fail(4000, "appId为空");
                } else {
                    initSuccess = true;
                    callback.success();
                }
            }
        });
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
