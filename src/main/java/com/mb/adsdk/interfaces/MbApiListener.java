/*
 * Callback giving either a url and a cocos string, or a failure type and message.
 */
package com.mb.adsdk.interfaces;

public interface MbApiListener {
    void success(String url, String cocos);

    void fail(String type, String msg);
}
