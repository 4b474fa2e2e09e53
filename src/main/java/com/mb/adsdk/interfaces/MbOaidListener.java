/*
 * Oaid lookup result: the id string, or an int code and message.
 */
package com.mb.adsdk.interfaces;

public interface MbOaidListener {
    void success(String aid);

    void fail(int code, String msg);
}
