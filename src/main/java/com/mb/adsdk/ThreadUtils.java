/*
 * Shared threading helpers: a fixed-size pool for background work and a main-looper Handler for UI
 * work, both created once when the class loads.
 */
package com.mb.adsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

//线程调用
public class ThreadUtils {
    public static ThreadPoolExecutor executor;
    public static Handler mainHandler;

    static {
        // At least five threads: 5 on a 4-core device, 8 on 8 cores. The queue holds 128 tasks;
        // past that, execute throws RejectedExecutionException under the default policy.
        int corePoolSize = Math.max(Runtime.getRuntime().availableProcessors(), 5);
        executor = new ThreadPoolExecutor(corePoolSize, corePoolSize, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(128));
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static void runOnMainThread(Runnable runnable) {
        // Runs the task inline when already on the main thread; otherwise it is queued on the main
        // looper.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void runInBackground(Runnable runnable){
        executor.execute(runnable);
    }
}
