/*
 * Drives MbInsert, MbFullScreen and MbInspire through one cycle each: constructing the tool starts
 * the load, the test waits for onAdCache, calls show and waits for the dismiss, then checks the
 * listener's events and the actions on the PlatformServer. Rewarded slots are also checked for the
 * amount handed to onAdReward and for the request they send to /ad/adv_reward. The reward helper
 * sets the ecpm that the GDT and GroMore units bid, so each case's price is fixed before the tool
 * loads.
 */
package com.mb.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.mb.adsdk.tools.MbFullScreen;
import com.mb.adsdk.tools.MbInsert;
import com.mb.adsdk.tools.MbInspire;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;

import standin.PlatformServer;
import standin.StandIn;

/**
 * MbInsert, MbFullScreen and MbInspire: cache, show, dismiss, and the reward rules.
 */
public class FullScreenAdsTest extends SdkTest {
    private static final String SHOW = "1";

    @Test
    public void insertFallsBackThenCachesShowsOnceAndDismisses() {
        init();
        Recorder insert = new Recorder();
        MbInsert mbInsert = new MbInsert(activity, "insert", "user-1", insert);
        await(() -> insert.has("cache"));
        mbInsert.showInsert();
        await(() -> insert.has("dismiss"));
        // Idles another 300 ms so that a late second show or dismiss would still be caught by the
        // checks below.
        settle(300);
        assertEquals("[cache, show, dismiss]", insert.events.toString());
        assertEquals(1, server.actions(SHOW).size());
        JsonObject show = server.actions(SHOW).get(0);
        // The show action names the GroMore entry, its ecpm and its unit code.
        assertEquals("adv-insert-gm 300 gm-insert", field(show, "advId") + " " + field(show, "ecpm") + " " + field(show, "codeNo"));
        mbInsert.isDestroy();
    }

    @Test
    public void fullScreenCachesShowsAndDismisses() {
        init();
        Recorder full = new Recorder();
        MbFullScreen mbFullScreen = new MbFullScreen(activity, "fullscreen", "user-1", full);
        await(() -> full.has("cache"));
        mbFullScreen.showFullScreen();
        await(() -> full.has("dismiss"));
        assertEquals("[cache, show, dismiss]", full.events.toString());
        assertEquals("tt-full", field(awaitActions(SHOW, 1).get(0), "codeNo"));
        mbFullScreen.isDestroy();
    }

    @Test
    public void inspireShowsRewardsAndDismisses() {
        init();
        Recorder inspire = new Recorder();
        MbInspire mbInspire = new MbInspire(activity, "inspire", "user-1", Collections.singletonMap("level", "3"), inspire);
        await(() -> inspire.has("cache"));
        mbInspire.showInspire();
        await(() -> inspire.has("dismiss"));
        assertEquals("[cache, show, reward:金币:10, dismiss]", inspire.events.toString());
        JsonObject show = awaitActions(SHOW, 1).get(0);
        assertEquals("tt-reward 300", field(show, "codeNo") + " " + field(show, "ecpm"));
        // The showId is 32 lowercase hex digits, a dash and a number.
        assertTrue(field(show, "showId").matches("[0-9a-f]{32}-[0-9]+"));
        mbInspire.isDestroy();
    }

    @Test
    public void rewardNumberFollowsTheSlotsRules() {
        init();
        assertEquals("reward:金币:10", reward("reward-fixed", 300));
        // The scaled slot's amount follows the ecpm: 1000 gives 5, 1 gives 1 and 0 gives 7, while
        // the fixed slot gives 10 at 300.
        assertEquals("reward:金币:5", reward("reward-scaled", 1000));
        assertEquals("reward:金币:1", reward("reward-scaled", 1));
        assertEquals("reward:金币:7", reward("reward-scaled", 0));
        // Of the four shows, only one sends a request to /ad/adv_reward, and its type is
        // REWARD_NUMBER.
        List<JsonObject> asked = server.reports("/ad/adv_reward");
        assertEquals(1, asked.size());
        assertEquals(PlatformServer.REWARD_NUMBER, field(asked.get(0), "type"));
    }

    @Test
    public void aConfirmedRewardWaitsForTheServer() {
        init();
        assertEquals("reward:金币:10", reward("reward-confirm", 300));
        JsonObject confirmed = server.reports("/ad/adv_reward").get(0);
        assertEquals(PlatformServer.REWARD + " 300 user-1", field(confirmed, "type") + " " + field(confirmed, "ecpm") + " " + field(confirmed, "clientId"));

        Recorder inspire = new Recorder();
        MbInspire mbInspire = new MbInspire(activity, "reward-confirm", "user-1", inspire);
        await(() -> inspire.has("cache"));
        // Stopping the server after the cache leaves the reward unconfirmed: the host sees show
        // and dismiss but no reward, and then error 1.
        server.stop();
        mbInspire.showInspire();
        await(() -> inspire.has("error:1"));
        assertEquals("[cache, show, dismiss, error:1]", inspire.events.toString());
    }

    @Test
    public void slotErrorsGiveCodeOneOr401() {
        init();
        List<BiConsumer<String, Recorder>> tools = new ArrayList<>();
        tools.add((slot, recorder) -> new MbInsert(activity, slot, "user-1", recorder));
        tools.add((slot, recorder) -> new MbFullScreen(activity, slot, "user-1", recorder));
        tools.add((slot, recorder) -> new MbInspire(activity, slot, "user-1", recorder));
        for (BiConsumer<String, Recorder> tool : tools) {
            // Each tool starts loading in its constructor. An empty id and an unknown slot give
            // error 1, and the slot named empty gives 401.
            assertEquals("[error:1]", ViewAdsTest.slotError(tool, ""));
            assertEquals("[error:401]", ViewAdsTest.slotError(tool, "empty"));
            assertEquals("[error:1]", ViewAdsTest.slotError(tool, "no-such-slot"));
        }
    }

    /**
     * Shows the slot's rewarded ad at the given ecpm and answers what the host was rewarded.
     */
    private String reward(String slot, int ecpm) {
        // Both rewarded units bid the given ecpm, so whichever one fills reports that ecpm.
        StandIn.prices.put("gdt-reward", ecpm);
        StandIn.prices.put("gm-reward", ecpm);
        Recorder inspire = new Recorder();
        MbInspire mbInspire = new MbInspire(activity, slot, "user-1", inspire);
        await(() -> inspire.has("cache"));
        mbInspire.showInspire();
        // Waits for the first reward event only; a dismiss that follows it is not awaited.
        await(() -> inspire.events.stream().anyMatch(event -> event.startsWith("reward")));
        return inspire.events.stream().filter(event -> event.startsWith("reward")).findFirst().get();
    }
}
