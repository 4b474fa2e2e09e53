/*
 * Drives MbSplash into the host's layout and checks its events and reports for three cases: a
 * plain show with a click and a self-dismiss, a fallback after a failing entry, and the slot
 * errors.
 */
package com.mb.adsdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import com.google.gson.JsonObject;
import com.mb.adsdk.tools.MbSplash;

import org.junit.Test;

import java.time.Duration;
import java.util.Collections;

/**
 * MbSplash: shows a slot's splash in the host's layout, falling back entry by entry.
 */
public class SplashAdsTest extends SdkTest {

    @Test
    public void splashShowsInTheLayoutReportsAndDismissesItself() {
        init();
        Recorder splash = new Recorder();
        new MbSplash(activity, "splash", "user-1", layout, 1080, 1920, splash);
        await(() -> splash.has("show"));
        JsonObject show = awaitActions("1", 1).get(0);
        assertEquals("adv-splash-gdt gdt-splash", field(show, "advId") + " " + field(show, "codeNo"));
        // The splash's view is the layout's first child, and clicking it sends the click action.
        layout.getChildAt(0).performClick();
        assertEquals("adv-splash-gdt", field(awaitActions("2", 1).get(0), "advId"));
        // Advancing the main looper clock by five seconds lets the splash dismiss itself with no
        // close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("[load, show, dismiss]", splash.events.toString());
    }

    @Test
    public void aFailingEntryMovesOnToTheNext() {
        init();
        Recorder splash = new Recorder();
        new MbSplash(activity, "splash-fallback", "user-1", layout, 1080, 1920, splash);
        await(() -> splash.has("show"));
        assertEquals("[load, show]", splash.events.toString());
        // The failing GDT entry is reported as action 3, and the GroMore entry's show as action 1.
        assertEquals("adv-sf-gdt", field(awaitActions("3", 1).get(0), "advId"));
        assertEquals("adv-sf-gm", field(awaitActions("1", 1).get(0), "advId"));
    }

    @Test
    public void slotErrorsGiveCodeOneOr401() {
        init();
        FrameLayout container = new FrameLayout(activity);
        for (String[] slot : new String[][]{{"", "[error:1]"}, {"empty", "[error:401]"}, {"no-such-slot", "[error:1]"}}) {
            assertEquals(slot[1], ViewAdsTest.slotError((id, recorder) -> new MbSplash(activity, id, "user-1", container, 1080, 1920, recorder), slot[0]));
        }
        // None of these slot errors reports an error action to the server.
        assertEquals(Collections.emptyList(), server.actions("3"));
    }
}
