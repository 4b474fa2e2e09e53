/*
 * Runs on the main thread after ResponseCallback has parsed the body into the fetcher's apiModel.
 * It reports either the image and activity URLs or the model's code and desc to the listener.
 */
package com.mb.adsdk;

public class SuccessRunnable implements Runnable {
    public final ResponseCallback callback;

    public SuccessRunnable(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Decides from the parsed code, whereas ResponseCallback matched only raw text.
        if (callback.fetcher.apiModel.getCode().equals("0")) {
            callback.listener.success(callback.fetcher.apiModel.getData().getImageUrl(), callback.fetcher.apiModel.getData().getActivityUrl());
        } else {
            callback.listener.fail(callback.fetcher.apiModel.getCode(), callback.fetcher.apiModel.getDesc());
        }
    }
}
