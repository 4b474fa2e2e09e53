/*
 * Drives MbBanner, MbFlow and MbDraw. Each tool starts loading in its constructor and hands the
 * host a view through onAdLoad; the test attaches that view to the layout, clicks it and closes
 * it, then checks the listener's events and the show, click and error actions sent to the
 * PlatformServer. slotError, which the other ad tests share, builds a tool for one slot and
 * returns the events up to the first one heard.
 */
package com.mb.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.mb.adsdk.tools.MbBanner;
import com.mb.adsdk.tools.MbDraw;
import com.mb.adsdk.tools.MbFlow;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;

import standin.AdView;

/**
 * MbBanner, MbFlow and MbDraw: load, show, report, fall back.
 */
public class ViewAdsTest extends SdkTest {
    /**
     * Action types as the server records them.
     */
    private static final String SHOW = "1", CLICK = "2", ERROR = "3";

    @Test
    public void bannerLoadsShowsReportsAndCloses() {
        init();
        Recorder banner = new Recorder();
        MbBanner mbBanner = new MbBanner(activity, "banner", "user-1", 320, banner);
        await(() -> banner.has("load"));
        // Show is awaited once the view is attached to the layout.
        layout.addView(banner.view);
        await(() -> banner.has("show"));
        JsonObject show = awaitActions(SHOW, 1).get(0);
        assertEquals("banner adv-banner-tt tt-banner user-1", field(show, "adsId") + " " + field(show, "advId")
                + " " + field(show, "codeNo") + " " + field(show, "clientId"));
        banner.view.performClick();
        assertEquals("adv-banner-tt", field(awaitActions(CLICK, 1).get(0), "advId"));
        ((AdView) banner.view).close.performClick();
        assertEquals("[load, show, dismiss]", banner.events.toString());
        mbBanner.isDestroy();
    }

    @Test
    public void gdtBannerHandsTheHostItsContainer() {
        init();
        Recorder banner = new Recorder();
        new MbBanner(activity, "banner-gdt", "user-1", 320, banner);
        await(() -> banner.has("load"));
        layout.addView(banner.view);
        await(() -> banner.has("show"));
        JsonObject show = awaitActions(SHOW, 1).get(0);
        assertEquals("300 gdt-banner", field(show, "ecpm") + " " + field(show, "codeNo"));
        // The GDT banner's view is a container whose first child is the ad, so the click and the
        // close go to that child.
        AdView ad = (AdView) ((ViewGroup) banner.view).getChildAt(0);
        ad.performClick();
        assertEquals("adv-banner-gdt", field(awaitActions(CLICK, 1).get(0), "advId"));
        ad.close.performClick();
        assertEquals("[load, show, dismiss]", banner.events.toString());
    }

    @Test
    public void flowLoadsShowsReportsAndCloses() {
        init();
        Recorder flow = new Recorder();
        new MbFlow(activity, "flow", "user-1", 320, flow);
        // The flow ad shows before its view is attached, so load and show are awaited together.
        await(() -> flow.has("load") && flow.has("show"));
        layout.addView(flow.view);
        JsonObject show = awaitActions(SHOW, 1).get(0);
        assertEquals("adv-flow-gm 300 gm-flow", field(show, "advId") + " " + field(show, "ecpm") + " " + field(show, "codeNo"));
        flow.view.performClick();
        assertEquals("gm-flow", field(awaitActions(CLICK, 1).get(0), "codeNo"));
        ((AdView) flow.view).close.performClick();
        assertEquals("[load, show, dismiss]", flow.events.toString());
    }

    @Test
    public void drawHandsTheGdtAdToTheHostAndReportsItsExposureAndClick() {
        init();
        Recorder draw = new Recorder();
        new MbDraw(activity, "draw", "user-1", 320, 480, draw);
        await(() -> draw.has("load"));
        assertNotNull(draw.nativeAd);
        layout.addView(draw.view);
        await(() -> draw.has("show"));
        JsonObject show = awaitActions(SHOW, 1).get(0);
        assertEquals("adv-draw-gdt 300 gdt-draw", field(show, "advId") + " " + field(show, "ecpm") + " " + field(show, "codeNo"));
        draw.view.performClick();
        assertEquals("gdt-draw", field(awaitActions(CLICK, 1).get(0), "codeNo"));
        // The draw ad is never closed here, so no dismiss follows.
        assertEquals("[load, show]", draw.events.toString());
    }

    @Test
    public void entriesAreTriedInOrderAndTheLastFailureReachesTheHost() {
        init();
        Recorder banner = new Recorder();
        new MbBanner(activity, "banner-fallback", "user-1", 320, banner);
        // Each of the three entries fails with its own code and is reported as an error action,
        // but only the last code, 4003, reaches the host.
        await(() -> banner.has("error:4003"));
        List<String> errors = new ArrayList<>();
        for (JsonObject error : awaitActions(ERROR, 3))
            errors.add(field(error, "code") + ":" + field(error, "advId"));
        // Sorted because the three reports can arrive in any order.
        Collections.sort(errors);
        assertEquals("[4001:adv-bf-tt, 4002:adv-bf-gdt, 4003:adv-bf-gm]", errors.toString());
        assertEquals("[error:4003]", banner.events.toString());
    }

    @Test
    public void aShowIsReportedOncePerAdWithItsCodeIdAndUser() {
        init();
        Recorder draw = new Recorder();
        new MbDraw(activity, "draw-tt", "user-1", 320, 480, draw);
        Recorder banner = new Recorder();
        new MbBanner(activity, "banner-gm", "user-1", 320, banner);
        await(() -> draw.has("load") && banner.has("load"));
        // The draw-tt slot hands the host no native ad.
        assertNull(draw.nativeAd);
        for (Recorder ad : new Recorder[]{draw, banner}) {
            // Attaching, detaching and reattaching each view before the click checks that a second
            // attach sends no second show report.
            layout.addView(ad.view);
            layout.removeView(ad.view);
            layout.addView(ad.view);
            ad.view.performClick();
        }
        awaitActions(SHOW, 2);
        List<String> reports = new ArrayList<>();
        for (JsonObject click : awaitActions(CLICK, 2))
            reports.add(field(click, "codeNo") + ":" + field(click, "clientId"));
        // Idles 300 ms more so that a duplicate show report would have arrived before the list is
        // read.
        settle(300);
        for (JsonObject show : server.actions(SHOW))
            reports.add(field(show, "advId"));
        Collections.sort(reports);
        assertEquals("[adv-banner-gm, adv-draw-tt, gm-banner:user-1, tt-draw:user-1]", reports.toString());
        // The draw listener hears show on both attaches, even though the server got one show
        // report for that ad.
        assertEquals("[load, show, show]", draw.events.toString());
    }

    @Test
    public void slotErrorsGiveCodeOneOr401() {
        init();
        List<BiConsumer<String, Recorder>> tools = new ArrayList<>();
        tools.add((slot, recorder) -> new MbBanner(activity, slot, "user-1", 320, recorder));
        tools.add((slot, recorder) -> new MbFlow(activity, slot, "user-1", 320, recorder));
        tools.add((slot, recorder) -> new MbDraw(activity, slot, "user-1", 320, 480, recorder));
        for (BiConsumer<String, Recorder> tool : tools) {
            assertEquals("[error:1]", slotError(tool, ""));
            assertEquals("[error:401]", slotError(tool, "empty"));
            assertEquals("[error:1]", slotError(tool, "no-such-slot"));
        }
    }

    /**
     * Returns after the first event, so events that come later are not included.
     */
    static String slotError(BiConsumer<String, Recorder> tool, String slot) {
        Recorder recorder = new Recorder();
        tool.accept(slot, recorder);
        await(() -> !recorder.events.isEmpty());
        return recorder.events.toString();
    }
}
