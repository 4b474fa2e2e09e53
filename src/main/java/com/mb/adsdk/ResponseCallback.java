/*
 * OkHttp callback for AdUrlFetcher. It runs on an OkHttp worker thread, so it never calls the
 * listener directly. Each outcome is posted to the fetcher's main-thread Handler as a
 * FailureRunnable, SuccessRunnable or FormatErrorRunnable. On success the parsed model is first
 * stored on the fetcher, where SuccessRunnable reads it.
 */
package com.mb.adsdk;

import com.google.gson.Gson;
import com.mb.adsdk.interfaces.MbApiListener;
import com.mb.adsdk.model.TuiApiModel;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ResponseCallback implements Callback {
    public final AdUrlFetcher fetcher;
    public final MbApiListener listener;

    public ResponseCallback(AdUrlFetcher fetcher, MbApiListener listener) {
        this.fetcher = fetcher;
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        fetcher.mainHandler.post(new FailureRunnable(this));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String respStr = response.body().string();
        // Success is a raw-text match on the exact pairs. A body written as {"code": "0"}, with a
        // space after the colon, fails the test and goes to FormatErrorRunnable.
        if (respStr.contains("\"code\":\"0\"") && respStr.contains("\"desc\":\"成功\"")) {
            Gson gson = new Gson();
            // apiModel is written before the post, so SuccessRunnable finds it set when it runs.
            fetcher.apiModel = gson.fromJson(respStr, TuiApiModel.class);
            fetcher.mainHandler.post(new SuccessRunnable(this));
        } else {
            fetcher.mainHandler.post(new FormatErrorRunnable(this));
        }
    }
}
