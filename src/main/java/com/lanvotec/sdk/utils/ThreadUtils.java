/*
 * Static helpers that run a Runnable on a new background thread, or post it to the main looper
 * either at once or after a delay.
 */
package com.lanvotec.sdk.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {

    public static void runInThread(Runnable r) {
        new Thread(r).start();
    }

    public static void runInUIThread(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void runInUIThread(Runnable r, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMillis);
    }
}
