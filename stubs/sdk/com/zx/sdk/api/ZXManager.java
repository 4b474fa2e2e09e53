// Stand-in for the ZX device id SDK (not the real SDK): only what this library calls.
package com.zx.sdk.api;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.UUID;

import standin.StandIn;

/**
 * The app's aid is made once per install and kept; it is answered later on the main looper, and
 * the request fails without init.
 */
public class ZXManager {
    private static Context context;

    public static void init(Context context) {
        ZXManager.context = context.getApplicationContext();
    }

    /**
     * The stand-in asks for no permission, so there is no dialog to allow.
     */
    public static void allowPermissionDialog(boolean allow) {
    }

    public static void getZXID(final ZXIDListener listener) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    listener.onFailed(1, "未初始化");
                    return;
                }
                SharedPreferences preferences = context.getSharedPreferences("zx_id", Context.MODE_PRIVATE);
                String aid = preferences.getString("appAid", null);
                if (aid == null) {
                    aid = UUID.randomUUID().toString();
                    preferences.edit().putString("appAid", aid).apply();
                }
                try {
                    listener.onSuccess(new ZXID(new JSONObject().put("appAid", aid)));
                } catch (Exception e) {
                    listener.onFailed(2, e.getMessage());
                }
            }
        });
    }
}
