// Stand-in for the ZX device id SDK (not the real SDK): only what this library calls.
package com.zx.sdk.api;

import org.json.JSONObject;

public class ZXID {
    private final JSONObject aids;

    ZXID(JSONObject aids) {
        this.aids = aids;
    }

    public JSONObject getAids() {
        return aids;
    }
}
