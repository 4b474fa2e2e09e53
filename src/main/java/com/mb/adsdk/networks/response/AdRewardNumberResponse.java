/*
 * Holds a reward count with no setter; it stays 0 unless deserialization sets it.
 */
package com.mb.adsdk.networks.response;

import java.io.Serializable;

public class AdRewardNumberResponse implements Serializable {
    private int rewardNumber;

    public int getRewardNumber() {
        return rewardNumber;
    }
}
