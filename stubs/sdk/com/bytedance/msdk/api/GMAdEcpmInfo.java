// Stand-in for the GroMore mediation SDK (not the real SDK): only what this library calls.
package com.bytedance.msdk.api;

import java.util.UUID;

import standin.StandIn;

/**
 * The bid of the stand-in network that filled an ad unit.
 */
public class GMAdEcpmInfo {
    private final String ritId;
    private final String preEcpm;
    private final String requestId = UUID.randomUUID().toString();

    public GMAdEcpmInfo(String ritId) {
        this.ritId = ritId;
        this.preEcpm = String.valueOf(StandIn.price(ritId));
    }

    /**
     * Always 1 here, whatever unit filled; in GroMore this names the network that filled the ad.
     */
    public int getAdNetworkPlatformId() {
        return 1;
    }

    public String getAdNetworkRitId() {
        return ritId;
    }

    public int getReqBiddingType() {
        return 1;
    }

    public String getPreEcpm() {
        return preEcpm;
    }

    public String getLevelTag() {
        return "";
    }

    public String getErrorMsg() {
        return "";
    }

    public String getRequestId() {
        return requestId;
    }

    @Override
    public String toString() {
        return "GMAdEcpmInfo{ritId=" + ritId + ", preEcpm=" + preEcpm + ", requestId=" + requestId + "}";
    }
}
