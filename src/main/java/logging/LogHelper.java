package logging;

/**
 * Debug log lines made of a label and a value, written through Logger2.
 */
public final class LogHelper {

    private LogHelper() {
    }

    public static void debug(String msg) {
        Logger2.debug(msg);
    }

    public static void info(String msg) {
        Logger2.info(msg);
    }

    public static void log(String label, Object value) {
        Logger2.debug(label + value);
    }

    public static void logCount(String label, Object value) {
        Logger2.debug(label + value);
    }

    public static void printInt(String label, int value) {
        Logger2.debug(label + value);
    }

    /** Appends the value to the caller's builder and logs the whole builder. */
    public static void appendAndLog(StringBuilder sb, Object value) {
        sb.append(value);
        Logger2.debug(sb.toString());
    }
}
