/*
 * Base for the SDK tests: before each test it starts a PlatformServer, builds a Robolectric
 * Activity with a FrameLayout as its content and clears StandIn.prices, and after each test it
 * stops the server. Subclasses call init to run MbInit, build an ad tool with a Recorder as its
 * listener, and poll with await, which idles the main looper so that callbacks posted from OkHttp
 * threads run. Server reports are read as JsonObjects through actions, reports and field.
 */
package com.mb.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.JsonObject;
import com.mb.adsdk.interfaces.MbApiListener;
import com.mb.adsdk.interfaces.MbBannerListener;
import com.mb.adsdk.interfaces.MbDrawListener;
import com.mb.adsdk.interfaces.MbInitListener;
import com.mb.adsdk.interfaces.MbInsertListener;
import com.mb.adsdk.interfaces.MbInspireListener;
import com.mb.adsdk.interfaces.MbSplashListener;
import com.mb.adsdk.interfaces.MbFlowListener;
import com.mb.adsdk.tools.MbAdSdk;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.PlatformServer;
import standin.StandIn;

/**
 * Runs the SDK as a host app does: an Activity, MbInit against the platform stand-in, and the ad
 * SDK stand-ins raising their events from what the host does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTest {
    protected PlatformServer server;
    protected Activity activity;
    protected FrameLayout layout;

    @Before
    public void startServer() throws Exception {
        server = PlatformServer.start().pointSdkHere();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new FrameLayout(activity);
        activity.setContentView(layout);
        // Without this, prices set by one test would shape the bids in the next.
        StandIn.prices.clear();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * MbInit for the stand-in's app, waiting for its result.
     */
    protected Recorder init(String appId, String aid) {
        Recorder init = new Recorder();
        // Passes the fixed ids "1" and "official" along with the given app id and aid; only the
        // first event is awaited.
        MbAdSdk.MbInit(activity, appId, "1", "official", aid, "", false, false, init);
        await(() -> !init.events.isEmpty());
        return init;
    }

    protected Recorder init() {
        Recorder init = init("demo-app", "aid-1");
        // A good init answers success with the aid it was given.
        assertEquals("[success:aid-1]", init.events.toString());
        return init;
    }

    /**
     * Idles the main looper until done, while OkHttp's answers come in on their own threads.
     */
    protected static void await(BooleanSupplier done) {
        // Gives up after ten seconds. Each pass idles the main looper before the check, so posted
        // callbacks have run, and then sleeps 5 ms to let the network threads work.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Keeps idling the main looper for a while, for answers that must not come.
     */
    protected static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // The condition turns true only once the time is up, so every pass until then still idles
        // the looper; settle(300) runs up to about sixty passes.
        await(() -> System.currentTimeMillis() > end);
    }

    protected List<JsonObject> awaitActions(String type, int count) {
        // Returns the server's whole list, which may hold more than count actions.
        await(() -> server.actions(type).size() >= count);
        return server.actions(type);
    }

    protected static String field(JsonObject report, String name) {
        // A missing field and a JSON null both give null. Other values come back as strings, so a
        // numeric ecpm reads as "300".
        return report.has(name) && !report.get(name).isJsonNull() ? report.get(name).getAsString() : null;
    }

    /**
     * Every listener of the SDK, writing what it hears as one event each.
     */
    public static class Recorder implements MbInitListener, MbBannerListener, MbFlowListener, MbDrawListener,
            MbInsertListener, MbInspireListener, MbSplashListener, MbApiListener {
        /**
         * Events are kept in arrival order, and view and nativeAd hold the last loaded ad.
         */
        public final List<String> events = new ArrayList<>();
        public View view;
        public NativeUnifiedADData nativeAd;

        public boolean has(String event) {
            return events.contains(event);
        }

        @Override
        public void success(String data) {
            events.add("success:" + data);
        }

        @Override
        public void fail(int code, String msg) {
            // Only the code is kept, so messages never affect the asserts.
            events.add("fail:" + code);
        }

        @Override
        public void onAdLoad(View view) {
            this.view = view;
            events.add("load");
        }

        @Override
        public void onAdLoad(View view, NativeUnifiedADData nativeAd) {
            // Stores the native ad and then delegates, so one load gives a single load event.
            this.nativeAd = nativeAd;
            onAdLoad(view);
        }

        @Override
        public void onAdLoad() {
            events.add("load");
        }

        @Override
        public void onAdShow() {
            events.add("show");
        }

        @Override
        public void onAdDismiss(View view) {
            // Both dismiss overloads write the same event, so the events don't tell which listener
            // type heard it.
            events.add("dismiss");
        }

        @Override
        public void onAdDismiss() {
            events.add("dismiss");
        }

        @Override
        public void onAdError(int code, String msg) {
            events.add("error:" + code);
        }

        @Override
        public void onAdCache() {
            events.add("cache");
        }

        @Override
        public void onAdReward(String name, int number) {
            events.add("reward:" + name + ":" + number);
        }

        @Override
        public void success(String url, String cocos) {
            events.add("success:" + url + "," + cocos);
        }

        @Override
        public void fail(String type, String msg) {
            // The API listener's failure is written by its type string.
            events.add("fail:" + type);
        }
    }
}
