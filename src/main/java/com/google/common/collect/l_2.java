package com.google.common.collect;

import android.os.SystemClock;
import android.util.Log;

/**
 * Log lines under a tag, exception traces, and a guard against a second start within a short
 * time.
 */
public final class l_2 {

    /** Two starts closer together than this count as one double tap. */
    private static final long MIN_INTERVAL_MS = 800L;

    private static long lastTime;

    private l_2() {
    }

    public static void b(String tag, String message) {
        Log.d(tag, message);
    }

    public static void c(Throwable throwable) {
        throwable.printStackTrace();
    }

    /** True when called again within MIN_INTERVAL_MS of the previous call. */
    public static synchronized boolean g() {
        long now = SystemClock.elapsedRealtime();
        boolean tooSoon = now - lastTime < MIN_INTERVAL_MS;
        lastTime = now;
        return tooSoon;
    }
}
