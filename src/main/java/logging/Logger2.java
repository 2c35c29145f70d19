/*
 * Static methods with no state, all under TAG. Most are names for the same few levels: debug, log,
 * d and h write at debug; info, print and write write at info; e, error and f write at error.
 * Messages go through String.valueOf, so null logs as "null".
 */
package logging;

import android.util.Log;

/**
 * The app's debug log: every method writes one message to android.util.Log under one tag.
 */
public final class Logger2 {

    public static final String TAG = "Logger2";

    private Logger2() {
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logDebug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /**
     * warn and logImportant are the only methods at warn level; verbose, trace, logDetail and
     * logVerbose write at verbose.
     */
    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void verbose(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void print(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void trace(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void logInfo(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void h(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logImportant(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logEvent(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logDetail(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void logLine(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /**
     * f writes at error level, unlike Logger.f, which writes at debug.
     */
    public static void f(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void write(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    /**
     * Splits long text into pieces of at most 3000 characters, one log line each: 7000 characters
     * give the pieces 0-3000, 3000-6000 and 6000-7000.
     */
    public static void logLong(String msg) {
        // A null message logs "null" once; an empty one skips the loop and logs nothing.
        if (msg == null) {
            Log.d(TAG, "null");
            return;
        }
        for (int i = 0; i < msg.length(); i += 3000) {
            Log.d(TAG, msg.substring(i, Math.min(msg.length(), i + 3000)));
        }
    }

    /**
     * Same splitting as logLong.
     */
    public static void logFull(String msg) {
        if (msg == null) {
            Log.d(TAG, "null");
            return;
        }
        for (int i = 0; i < msg.length(); i += 3000) {
            Log.d(TAG, msg.substring(i, Math.min(msg.length(), i + 3000)));
        }
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logVerbose(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }
}
