/*
 * Drives ExampleActivity through its whole lifecycle against a local PlatformServer, then prints
 * the type and advId of every action report the server received.
 */
package com.mb.adsdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.PlatformServer;

/**
 * Runs ExampleActivity under Robolectric against the platform stand-in for a few seconds, then
 * prints the reports the server got. Not part of the default test run (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    @Test
    public void run() throws Exception {
        PlatformServer server = PlatformServer.start().pointSdkHere();
        ActivityController<ExampleActivity> controller = Robolectric.buildActivity(ExampleActivity.class).setup();
        // The wait is about three seconds of wall-clock time. Replies arrive on background
        // threads, and their main-thread callbacks only run when the paused main looper is idled,
        // so the loop idles and sleeps in turn.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Destroying the activity runs its onDestroy before the reports are read.
        controller.pause().stop().destroy();
        for (JsonObject report : server.reports("/ad/adv_action"))
            System.out.println("server got report type " + report.get("type").getAsString() + " for " + report.get("advId").getAsString());
        server.stop();
    }
}
