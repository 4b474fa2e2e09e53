/*
 * Posted by ResponseCallback when the body lacks the expected success markers; it reports code "0"
 * to the listener on the main thread.
 */
package com.mb.adsdk;

public class FormatErrorRunnable implements Runnable {
    public final ResponseCallback callback;

    public FormatErrorRunnable(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.listener.fail("0", "返回格式错误");
    }
}
