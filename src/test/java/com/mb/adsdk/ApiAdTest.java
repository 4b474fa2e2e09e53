/*
 * Drives MbApiAd on the PlatformServer's api slots and checks what showApi hands the MbApiListener
 * and what clickApi reports. The click test waits for showApi's answer before it calls clickApi,
 * so the show, click and TuiA reports all concern the ad that showApi chose.
 */
package com.mb.adsdk;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.mb.adsdk.tools.MbApiAd;

import org.junit.Test;

/**
 * MbApiAd: TuiA and CAT entries, and the click reports.
 */
public class ApiAdTest extends SdkTest {

    @Test
    public void showApiGivesTheTuiaAdAndClickApiReportsIt() {
        init();
        Recorder api = new Recorder();
        MbApiAd mbApiAd = new MbApiAd(activity, "api", "user-1");
        mbApiAd.showApi(api);
        await(() -> !api.events.isEmpty());
        // The Recorder writes success as the image URL and the landing URL joined by a comma.
        assertEquals("[success:https://cdn.example.com/ta-1.png,https://activity.example.com/ta-1]", api.events.toString());

        mbApiAd.clickApi();
        JsonObject show = awaitActions("1", 1).get(0);
        assertEquals("api adv-api-ta user-1", field(show, "adsId") + " " + field(show, "advId") + " " + field(show, "clientId"));
        awaitActions("2", 1);
        // The TuiA exposure and click reports arrive on their own paths, apart from the actions,
        // and both must be in before the click query is read.
        await(() -> server.reports("/tuia/report/exposure").size() == 1 && server.reports("/tuia/report/click").size() == 1);
        assertEquals("id=ta-1", field(server.reports("/tuia/report/click").get(0), "query"));
    }

    @Test
    public void aTuiaFormatErrorMovesOnToTheNextEntry() {
        init();
        assertEquals("[success:https://cdn.example.com/cat.png,https://cat.example.com/landing]", showApi("api-fallback"));

        Recorder empty = new Recorder();
        new MbApiAd(activity, "", "user-1").showApi(empty);
        // An empty slot id fails at once, with no await, as type 1, while slots that resolve to no
        // usable entry give type 0 below.
        assertEquals("[fail:1]", empty.events.toString());
    }

    @Test
    public void otherPlatformsAreSkippedAndANoListSlotHasNoAd() {
        init();
        assertEquals("[success:https://cdn.example.com/cat.png,https://cat.example.com/landing]", showApi("api-other"));
        assertEquals("[fail:0]", showApi("api-other-only"));
        assertEquals("[fail:0]", showApi("api-no-list"));
    }

    private String showApi(String slot) {
        return ViewAdsTest.slotError((id, api) -> new MbApiAd(activity, id, "user-1").showApi(api), slot);
    }
}
