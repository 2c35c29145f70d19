package app.log;

import logging.Logger2;

/**
 * Debug log lines, written through Logger2.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void debug(String msg) {
        Logger2.debug(msg);
    }

    public static void log(String msg) {
        Logger2.log(msg);
    }

    public static void logDetail(String msg) {
        Logger2.logDetail(msg);
    }

    public static void print(String msg) {
        Logger2.print(msg);
    }

    public static void info(String msg) {
        Logger2.info(msg);
    }

    /** Appends the value to the caller's builder and logs the whole builder. */
    public static void logWithValue(StringBuilder sb, Object value) {
        sb.append(value);
        Logger2.debug(sb.toString());
    }
}
