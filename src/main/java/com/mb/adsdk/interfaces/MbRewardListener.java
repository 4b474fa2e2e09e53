/*
 * Rewarded ad failure or reward; TtInspire fills type with the amount.
 */
package com.mb.adsdk.interfaces;

/**
 * A rewarded ad's failure, or its reward with the network's code id, ecpm and reward type.
 */
public interface MbRewardListener {
    void fail(int code, String msg);

    void reward(String requestId, String ecpm, String type);
}
