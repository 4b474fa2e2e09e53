/*
 * Two-way result of an ApiClient request: parsed data, or a text code and a message.
 */
package com.mb.adsdk;

/**
 * The platform server's answer to an ApiClient request, delivered on the main thread.
 */
public interface ApiCallback<T> {
    void success(T result);

    void failed(String code, String msg);
}
