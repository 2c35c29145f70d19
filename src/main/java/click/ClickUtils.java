package click;

import android.os.SystemClock;
import android.view.View;

import java.util.concurrent.Executor;

/**
 * Drops a second click on the same view that comes within half a second of the first.
 */
public final class ClickUtils {

    private static final long MIN_INTERVAL = 500L;

    private static long lastClickTime;
    private static int lastViewId = View.NO_ID;

    private static final Executor DIRECT_EXECUTOR = Runnable::run;

    private ClickUtils() {
    }

    public static synchronized boolean isFastClick(View view) {
        long now = SystemClock.elapsedRealtime();
        int id = view == null ? View.NO_ID : view.getId();
        boolean fast = id == lastViewId && now - lastClickTime < MIN_INTERVAL;
        lastClickTime = now;
        lastViewId = id;
        return fast;
    }

    public static boolean isFastDoubleClick(View view) {
        return isFastClick(view);
    }

    /** Runs each task at once on the calling thread. */
    public static Executor directExecutor() {
        return DIRECT_EXECUTOR;
    }
}
