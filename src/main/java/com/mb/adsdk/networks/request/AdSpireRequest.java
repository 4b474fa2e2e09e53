/*
 * Carries a showId string and an optional extra map of string pairs; both start null, and the
 * setters store the given values by reference without any checks.
 */
package com.mb.adsdk.networks.request;

import java.io.Serializable;
import java.util.Map;

public class AdSpireRequest implements Serializable {
    private String showId;

    private Map<String, String> extra;

    public Map<String, String> getExtra() {
        return extra;
    }

    public String getShowId() {
        return showId;
    }

    public void setExtra(Map<String, String> extra) {
        this.extra = extra;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }
}
