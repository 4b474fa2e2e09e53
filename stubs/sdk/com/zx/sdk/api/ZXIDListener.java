// Stand-in for the ZX device id SDK (not the real SDK): only what this library calls.
package com.zx.sdk.api;

public interface ZXIDListener {
    void onSuccess(ZXID zxid);

    void onFailed(int errorCode, String errorMessage);
}
