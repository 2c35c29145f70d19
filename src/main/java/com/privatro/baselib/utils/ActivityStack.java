package com.privatro.baselib.utils;

import android.app.Activity;
import android.content.Context;

import app.app.AppInitializer;

/**
 * The open activities as AppInitializer tracks them: the one on top, and the application context.
 */
public final class ActivityStack {

    /** The application context (read after the Application has started). */
    public static Context context = AppInitializer.application;

    private ActivityStack() {
    }

    public static Activity getTopActivity() {
        return AppInitializer.getCurrentActivity();
    }

    public static Activity current() {
        return AppInitializer.getCurrentActivity();
    }

    public static void removeActivity(Activity activity) {
        AppInitializer.removeActivity(activity);
    }
}
