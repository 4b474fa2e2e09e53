// Stand-in for the GDT ad SDK (not the real SDK): only what this library calls.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

import standin.StandIn;

/**
 * Valid once its video is cached and until it is shown; a show plays it through: show, exposure,
 * video complete, the reward with the verification options' data, then close.
 */
public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private final Map<String, Object> extraInfo = StandIn.extraInfo();
    private ServerSideVerificationOptions options;
    private boolean valid;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    public void loadAD() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.refused(posId)) {
                    listener.onError(new AdError(StandIn.GDT_NO_AD, StandIn.NO_AD_MSG));
                    return;
                }
                listener.onADLoad();
                valid = true;
                listener.onVideoCached();
            }
        });
    }

    public boolean isValid() {
        return valid;
    }

    /**
     * The activity is ignored in this stub, unlike the GDT SDK, which opens its own video screen
     * from it.
     */
    public void showAD(Activity activity) {
        valid = false;
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onADShow();
                listener.onADExpose();
                listener.onVideoComplete();
                Map<String, Object> reward = new HashMap<>();
                if (options != null) {
                    reward.put("userId", options.userId);
                    reward.put("customData", options.customData);
                }
                listener.onReward(reward);
                listener.onADClose();
            }
        });
    }

    public int getECPM() {
        return StandIn.price(posId);
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }
}
