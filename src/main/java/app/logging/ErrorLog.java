package app.logging;

import android.util.Log;

/**
 * Logs a failure with its exception at error level.
 */
public final class ErrorLog {
    public static final String TAG = "ErrorLog";

    public static void log(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }
}
