/*
 * Static methods with no state. Calls without a tag use TAG and the others use the caller's tag.
 * Every message goes through String.valueOf, so a null message is logged as "null".
 */
package logging;

import android.util.Log;

/**
 * Log lines with the app's tag or the caller's own tag, written through android.util.Log.
 */
public final class Logger {

    public static final String TAG = "Logger";

    private Logger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void h(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void f(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    /** A warning whose "{}" places are filled in turn with args (as SLF4J writes them). */
    public static void warn(String format, Object... args) {
        // Copies the text between placeholders into out; from is where the next unread part of
        // text starts, and arg is the next argument.
        StringBuilder out = new StringBuilder();
        int from = 0;
        int arg = 0;
        String text = String.valueOf(format);
        int at;
        // Stops when the arguments or the placeholders run out: warn("a {} b {}", 1) gives "a 1 b
        // {}", and extra arguments are dropped.
        while (arg < args.length && (at = text.indexOf("{}", from)) >= 0) {
            out.append(text, from, at).append(args[arg++]);
            from = at + 2;
        }
        // Appends whatever follows the last filled placeholder unchanged.
        out.append(text.substring(from));
        Log.w(TAG, out.toString());
    }

    public static void warning(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
