package com.privatro.baselib.utils;

import android.os.SystemClock;
import android.util.Log;

/**
 * Log lines under a tag, exception traces, and a guard against a second start within a short
 * time.
 */
public final class LogHelpers {

    /** Two starts closer together than this count as one double tap. */
    private static final long MIN_INTERVAL_MS = 800L;

    private static long lastTime;

    private LogHelpers() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }

    /** True when called again within MIN_INTERVAL_MS of the previous call. */
    public static synchronized boolean startedTooSoon() {
        long now = SystemClock.elapsedRealtime();
        boolean tooSoon = now - lastTime < MIN_INTERVAL_MS;
        lastTime = now;
        return tooSoon;
    }
}
