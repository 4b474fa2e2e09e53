// Stand-in for the GroMore mediation SDK (not the real SDK): only what this library calls.
package com.bytedance.msdk.api.reward;

public class RewardItem {
    private final int amount;

    public RewardItem(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }
}
