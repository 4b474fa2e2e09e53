// Stand-in: shared workings of the ad SDK stand-ins in stubs/sdk (no real SDK's code).
package standin;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in networks raise their events on the main looper, after the call that causes them,
 * as a real SDK answers a load later. A load for an empty code id is refused.
 */
public final class StandIn {
    /** Each network's code for a refused load. */
    public static final int TT_NO_AD = 4001, GDT_NO_AD = 4002, GM_NO_AD = 4003;
    public static final String NO_AD_MSG = "广告位id为空";
    /**
     * The ecpm (in cents) the stand-in networks bid for a code id; a run may set one, 300
     * otherwise.
     */
    public static final Map<String, Integer> prices = new HashMap<>();
    private static Handler main;

    private StandIn() {
    }

    public static void post(Runnable runnable) {
        postDelayed(runnable, 0);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        if (main == null) main = new Handler(Looper.getMainLooper());
        main.postDelayed(runnable, delayMillis);
    }

    public static boolean refused(String codeId) {
        return TextUtils.isEmpty(codeId);
    }

    public static int price(String codeId) {
        Integer price = prices.get(codeId);
        return price == null ? 300 : price;
    }

    public static Map<String, Object> extraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("request_id", UUID.randomUUID().toString());
        return info;
    }
}
