/*
 * Keeps one shared instance that mirrors the application and current activity from AppInitializer,
 * and finishes the main or schedule screen by fully qualified class name. Each getInstance call
 * refreshes currentActivity, and also fills application and both contexts until they are set.
 * Finishing a screen removes its activityMap entry, finishes that activity unless it is already
 * finishing, then passes the name to AppInitializer.finishActivities.
 */
package com.privatro.baselib.mgr;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.app.AppInitializer;

/**
 * Holds the Application (set by IApplication) and the screens registered by class name, and
 * finishes the main or the schedule screen.
 */
public final class ActivityFinisher {

    private static final String MAIN_ACTIVITY = "com.privatro.metasearchaichat.ui.MainActivity";
    private static final String SCHEDULE_ACTIVITY = "com.privatro.metasearchaichat.ui.AiVideoScheduleActivity";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile ActivityFinisher instance;

    public Application application;
    public Context context;
    public Context appContext;
    public Activity currentActivity;
    public final Map<String, Activity> activityMap = new HashMap<>();

    private ActivityFinisher() {
    }

    public static ActivityFinisher getInstance() {
        if (instance == null) {
            synchronized (ActivityFinisher.class) {
                if (instance == null) {
                    instance = new ActivityFinisher();
                }
            }
        }
        ActivityFinisher finisher = instance;
        if (finisher.application == null) {
            finisher.application = AppInitializer.application;
        }
        if (finisher.application != null && finisher.context == null) {
            finisher.context = finisher.application;
            finisher.appContext = finisher.application;
        }
        // Refreshed on every call, unlike application, so it tracks whichever activity is current
        // at that moment.
        finisher.currentActivity = AppInitializer.getCurrentActivity();
        return finisher;
    }

    private void finish(String className) {
        Activity activity = activityMap.remove(className);
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
        // Runs even when the map had no entry, so a screen never registered here is still passed
        // on by name.
        AppInitializer.finishActivities(className);
    }

    public void finishMainActivity() {
        finish(MAIN_ACTIVITY);
    }

    public void finishScheduleActivity() {
        finish(SCHEDULE_ACTIVITY);
    }
}
