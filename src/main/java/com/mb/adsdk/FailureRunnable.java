/*
 * Posted by ResponseCallback when the HTTP call fails; it reports code "0" to the fetcher's
 * listener on the main thread.
 */
package com.mb.adsdk;

public class FailureRunnable implements Runnable {
    public final ResponseCallback callback;

    public FailureRunnable(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.listener.fail("0", "请求失败");
    }
}
