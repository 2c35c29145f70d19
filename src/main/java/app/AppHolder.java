package app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import app.app.AppInitializer;

/**
 * Holds the Application, its context and, when the Application offers it, the callback that
 * starts the login screen.
 */
public final class AppHolder {

    /** What the Application does for others: start the login screen. */
    public interface AppCallback {
        void startLoginActivity(Context context, Intent intent);
    }

    /** The application context (read after the Application has started). */
    public static Context context = AppInitializer.application;

    private static volatile AppHolder instance;

    public Application application;
    public AppCallback appCallback;

    private AppHolder() {
    }

    public static AppHolder getInstance() {
        if (instance == null) {
            synchronized (AppHolder.class) {
                if (instance == null) {
                    instance = new AppHolder();
                }
            }
        }
        AppHolder holder = instance;
        if (holder.application == null) {
            holder.application = AppInitializer.application;
        }
        if (holder.appCallback == null && holder.application instanceof AppCallback) {
            holder.appCallback = (AppCallback) holder.application;
        }
        return holder;
    }

    public static Activity getCurrentActivity() {
        return AppInitializer.getCurrentActivity();
    }
}
