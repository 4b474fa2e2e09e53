// Stand-in for the GroMore mediation SDK (not the real SDK): only what this library calls.
package com.bytedance.msdk.api.v2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import standin.StandIn;

/**
 * initialize loads the mediation config later on the main looper; the callbacks registered until
 * then are told once it has loaded.
 */
public class GMMediationAdSdk {
    private static boolean configLoaded;
    private static final List<GMSettingConfigCallback> callbacks = new ArrayList<>();

    public static void initialize(Context context, GMAdConfig config) {
        // Marks the config loaded on a later main-looper turn without fetching anything, whereas
        // GroMore loads it remotely.
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                configLoaded = true;
                List<GMSettingConfigCallback> waiting = new ArrayList<>(callbacks);
                callbacks.clear();
                for (GMSettingConfigCallback callback : waiting) callback.configLoad();
            }
        });
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        callbacks.add(callback);
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        callbacks.remove(callback);
    }
}
