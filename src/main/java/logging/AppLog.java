/*
 * Stateless static wrappers: log and debug write at Logger2's debug level, and info writes at its
 * info level.
 */
package logging;

/**
 * App log lines, written through Logger2.
 */
public final class AppLog {

    private AppLog() {
    }

    public static void log(String msg) {
        Logger2.log(msg);
    }

    public static void info(String msg) {
        Logger2.info(msg);
    }

    public static void debug(String msg) {
        Logger2.debug(msg);
    }
}
