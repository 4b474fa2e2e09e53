/*
 * Checks ThreadUtils.runInBackground and AdUtils.mapToQueryString without any server.
 */
package com.mb.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * The helpers that the SDK's callers rest on: background work and query strings.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void backgroundWorkRunsOffTheMainThread() throws Exception {
        CompletableFuture<Thread> ran = new CompletableFuture<>();
        ThreadUtils.runInBackground(() -> ran.complete(Thread.currentThread()));
        // The future records which thread ran the work, and await polls it with a ten-second
        // limit.
        SdkTest.await(ran::isDone);
        assertNotEquals(Looper.getMainLooper().getThread(), ran.get(0, TimeUnit.SECONDS));
    }

    @Test
    public void queryStringTakesNumbersAndBooleans() {
        // Values keep their JSON text, so 1 stays 1 and not 1.0, and keys follow the object's
        // order.
        assertEquals("a=x&b=1&c=2.5&d=true", AdUtils.mapToQueryString("{\"a\":\"x\",\"b\":1,\"c\":2.5,\"d\":true}"));
    }
}
