/*
 * Keeps one process-wide holder whose context is taken from AppInitializer.application once that
 * is non-null.
 */
package com.privatro.baselib.mgr;

import android.content.Context;

import app.app.AppInitializer;

/**
 * Holds the application context.
 */
public final class AppManager {

    private static volatile AppManager instance;

    public Context context;

    private AppManager() {
    }

    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        // Checked on every call, so a holder created before the application existed still gets it
        // later.
        if (instance.context == null) {
            instance.context = AppInitializer.application;
        }
        return instance;
    }
}
