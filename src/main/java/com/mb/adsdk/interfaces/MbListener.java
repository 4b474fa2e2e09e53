/*
 * One failure callback with an int code; MbSplash builds one per attempt.
 */
package com.mb.adsdk.interfaces;

/**
 * A network's load failure, which moves the caller on to the slot's next entry.
 */
public interface MbListener {
    void fail(int code, String msg);
}
