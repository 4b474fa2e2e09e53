/*
 * Fetches a JSON payload from an ad entry's URL with OkHttp and reports the outcome to an
 * MbApiListener. The constructor starts the request. ResponseCallback parses the body off the main
 * thread, stores the model in apiModel and posts a result runnable through mainHandler, so the
 * listener is called on the main thread.
 */
package com.mb.adsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mb.adsdk.interfaces.MbApiListener;
import com.mb.adsdk.model.TuiApiModel;
import com.mb.adsdk.networks.response.AdModelResponse;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class AdUrlFetcher {
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public TuiApiModel apiModel;

    public AdUrlFetcher(AdModelResponse.AdvsBean advBean, final MbApiListener listener) {
        // A null or empty URL fails at once with code "0", and no request is made.
        if (TextUtils.isEmpty(advBean.getUrl())) {
            listener.fail("0", "链接不存在");
            return;
        }

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(advBean.getUrl()).get().build();
        Call call = client.newCall(request);
        call.enqueue(new ResponseCallback(this,listener));
    }
}
