/*
 * Tracks whether an activity is in the foreground through lifecycle callbacks. It also keeps the
 * play session counter that PlaySessionTask reads and advances. All state is static and shared.
 * The paused flag starts true, so session events stay suppressed until some activity resumes.
 */
package app.session;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Timer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SessionTracker {

    // True while no activity is in the foreground.
    public static boolean paused = true;
    /**
     * Next session number to send; starting at 1 makes the first event report 1.
     */
    public static int playSessionCount = 1;
    @Nullable
    public static Timer timer = null;

    /**
     * The private constructor makes this the only instance, though all tracked state is static.
     */
    public static final SessionTracker INSTANCE = new SessionTracker();

    private SessionTracker() {}

    /**
     * Only resume and pause change state, and the other callbacks do nothing. Android delivers
     * these calls only after the object is registered with an Application.
     */
    public static final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override public final void onActivityResumed(@NotNull Activity activity) {
            paused = false;
        }

        @Override public final void onActivityPaused(@NotNull Activity activity) {
            paused = true;
        }

        @Override public final void onActivityCreated(@NotNull Activity activity, @Nullable Bundle savedInstanceState) {
        }

        @Override public final void onActivityStarted(@NotNull Activity activity) {
        }

        @Override public final void onActivityStopped(@NotNull Activity activity) {
        }

        @Override public final void onActivitySaveInstanceState(@NotNull Activity activity, @NotNull Bundle outState) {
        }

        @Override public final void onActivityDestroyed(@NotNull Activity activity) {
        }

    };

}
