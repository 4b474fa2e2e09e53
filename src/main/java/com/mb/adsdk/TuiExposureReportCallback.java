/*
 * OkHttp callback for an exposure report that nothing waits on: a failure is only printed, and
 * only when MbAdSdk.mbIsLog is on, while a response is closed without being read.
 */
package com.mb.adsdk;

import com.mb.adsdk.tools.MbAdSdk;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Takes the answer to a TuiA exposure report; nothing waits on it.
 */
public class TuiExposureReportCallback implements Callback {
    public final AdUrlFetcher fetcher;

    public TuiExposureReportCallback(AdUrlFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (MbAdSdk.mbIsLog)
            System.out.println("推啊曝光上报失败：" + e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Closing releases the connection back to OkHttp's pool; the body is never read.
        response.close();
    }
}
