/*
 * Init result: success with a string, or an int code and message.
 */
package com.mb.adsdk.interfaces;

/**
 * SDK init result: success carries the aid.
 */
public interface MbInitListener {
    void success(String data);

    void fail(int code, String msg);
}
