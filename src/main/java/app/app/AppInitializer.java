/*
 * Keeps process-wide static handles: the Application with five context aliases pointing at it, and
 * an ordered list of live activities whose most recent entry is the current activity. The
 * lifecycle callbacks move an activity to the end of the list when it is created or resumed. When
 * an activity is destroyed or removed, currentActivity falls back to the list's last entry. The
 * context aliases are filled only after application has been assigned, and initSdksLoc starts the
 * OAID request at most once per process.
 */
package app.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.privatro.metasearchaichat.IApplication;
import com.umeng.commonsdk.UMConfigure;

import oaid.init.OaidCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the Application, its context under the names the code reads, and the current activity,
 * kept up to date by the lifecycle callbacks that IApplication registers.
 */
public final class AppInitializer {

    public static AppInitializer instance;
    public static Application application;
    /**
     * appContext also serves as setContexts' "already done" flag.
     */
    public static Context appContext;
    public static Context context;
    public static Context commonParam;
    public static Context acsParam;
    public static Context acsValue;
    public static Activity currentActivity;

    /**
     * Ordered by last creation or resume, so the last entry is the most recently active activity.
     */
    private static final List<Activity> activities = new ArrayList<>();
    private static boolean sdksInitialized;

    public String mainActivityName;

    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            setContexts();
            // Removing before adding moves an activity that is already listed to the end, so it is
            // never listed twice.
            activities.remove(activity);
            activities.add(activity);
            currentActivity = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            activities.remove(activity);
            activities.add(activity);
            currentActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
            if (currentActivity == activity) {
                // With A then B resumed and B destroyed, A becomes current; with none left it is
                // null.
                currentActivity = activities.isEmpty() ? null : activities.get(activities.size() - 1);
            }
        }
    };

    private static void setContexts() {
        // Copies only while appContext is null, so the aliases are set once; if application is
        // still null nothing happens and a later call tries again.
        if (application != null && appContext == null) {
            appContext = application;
            context = application;
            commonParam = application;
            acsParam = application;
            acsValue = application;
        }
    }

    public static AppInitializer getInstance() {
        return instance;
    }

    public Context getApplicationContext() {
        // Throws NullPointerException if application has not been assigned yet.
        return application.getApplicationContext();
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static Activity currentActivity() {
        return currentActivity;
    }

    public static Activity getActivity() {
        return currentActivity;
    }

    public static Activity getTopActivity() {
        return currentActivity;
    }

    public static Context getAppContext() {
        return application;
    }

    /**
     * The current activity when there is one, else the application.
     */
    public static Context getContext() {
        // Before any activity is created, or after the last one is destroyed, this is the
        // application.
        return currentActivity != null ? currentActivity : application;
    }

    public static Context getCurrentContext() {
        return getContext();
    }

    /** Forgets an activity that is going away. */
    public static void removeActivity(Activity activity) {
        // Applies the same fallback as onActivityDestroyed, for callers that drop an activity
        // before it is destroyed.
        activities.remove(activity);
        if (currentActivity == activity) {
            currentActivity = activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }
    }

    /** Finishes every open activity of the given class name. */
    public static void finishActivities(String className) {
        // Loops over a copy so the list may change during the loop; matches the full class name
        // and skips activities already finishing.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().getName().equals(className) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Setup that waits for the user to agree to the protocol.
     */
    public static void initAfterProtocolAgreed() {
        initSdksLoc();
    }

    /**
     * Runs once: asks Umeng for the OAID; oaid.init.OaidCallback stores it and marks the
     * application initialized, which the splash screen waits for.
     */
    public static synchronized void initSdksLoc() {
        // Runs before the guard, so repeated calls still fill the aliases if application was
        // assigned since the first call.
        setContexts();
        if (sdksInitialized) {
            return;
        }
        // The flag is set before the type check, so a later call returns early even if no OAID
        // request was made because the application was not an IApplication.
        sdksInitialized = true;
        if (application instanceof IApplication) {
            UMConfigure.getOaid(application, new OaidCallback((IApplication) application));
        }
    }
}
