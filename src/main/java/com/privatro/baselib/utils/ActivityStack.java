package com.privatro.baselib.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

import app.app.AppInitializer;

/**
 * The open activities: the one on top as AppInitializer tracks it, the list on the shared instance,
 * and the application context.
 */
public final class ActivityStack {

    /** The application context (read after the Application has started). */
    public static Context context = AppInitializer.application;

    /** The activities opened through BaseBindActivity, on the shared instance (SingletonHolder.INSTANCE). */
    public final ArrayList<Activity> activities = new ArrayList<>();

    ActivityStack() {
    }

    public Iterator<Activity> activityIterator() {
        return activities.iterator();
    }

    public void clearActivities() {
        activities.clear();
    }

    public static Activity getTopActivity() {
        return AppInitializer.getCurrentActivity();
    }

    public static Activity current() {
        return AppInitializer.getCurrentActivity();
    }

    public static void removeActivity(Activity activity) {
        SingletonHolder.INSTANCE.activities.remove(activity);
        AppInitializer.removeActivity(activity);
    }
}
