/*
 * Static helpers that build a message by appending a value's string form to a label and pass it to
 * Logger2. They log at debug level, except for e, which goes to Logger2.e.
 */
package debug;

import logging.Logger2;

/**
 * Debug log lines made of a label and a value, written through Logger2.
 */
public final class DebugLog {

    /**
     * Private so the class is used only through its static methods.
     */
    private DebugLog() {
    }

    public static void log(String msg) {
        Logger2.debug(msg);
    }

    /**
     * label + value goes through String.valueOf, so a null value prints as "null" rather than
     * failing.
     */
    public static void log(String label, Object value) {
        Logger2.debug(label + value);
    }

    public static void logValue(String label, Object value) {
        Logger2.debug(label + value);
    }

    public static void logWithValue(String label, Object value) {
        Logger2.debug(label + value);
    }

    public static void logConcat(String label, Object value) {
        Logger2.debug(label + value);
    }

    public static void print(String label, Object value) {
        Logger2.debug(label + value);
    }

    public static void e(String label, Object value) {
        Logger2.e(label + value);
    }

    public static void logDetail(String msg) {
        Logger2.debug(msg);
    }

    /** Appends the value to the caller's builder and logs the whole builder. */
    public static void appendAndLog(StringBuilder sb, Object value) {
        // The caller's builder is changed in place, so calling this twice with the same builder
        // logs the first value again, followed by the second.
        sb.append(value);
        Logger2.debug(sb.toString());
    }

    public static void logWithText(StringBuilder sb, Object value) {
        appendAndLog(sb, value);
    }

    public static void b(StringBuilder sb, Object value) {
        appendAndLog(sb, value);
    }
}
