/*
 * Holds one process-wide dispatcher, created lazily from a Context, that carries a cached thread
 * pool, a list of pending items and a handler slot. A static helper formats a timestamp.
 */
package com.privatro.baselib.utils;

import android.content.Context;
import android.os.Handler;

import checks.NullChecks;
import common.ContextHolder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackgroundDispatcher {

    public static volatile BackgroundDispatcher instance;
    public final Context appContext;
    public final ArrayList pendingItems;
    public ExecutorService executor;
    public Handler handler;
    public int counter;

    public BackgroundDispatcher(Context context) {
        this.executor = Executors.newCachedThreadPool();
        this.appContext = ContextHolder.checkNotNull(context);
        this.pendingItems = new ArrayList();
    }

    public static void logFormattedTime(long timestamp) {
        NullChecks.checkExpressionValue(new SimpleDateFormat("yyyyMMdd-HH-mm-ss").format(new Date(timestamp)), "format(...)");
    }

    /**
     * Double-checked locking. The volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads from each creating one.
     * Only the first caller's context is kept, and later contexts are ignored.
     */
    public static BackgroundDispatcher getInstance(Context context) {
        if (instance == null) {
            synchronized (BackgroundDispatcher.class) {
                if (instance == null) {
                    instance = new BackgroundDispatcher(context);
                }
            }
        }
        return instance;
    }

}
