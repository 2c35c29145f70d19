/*
 * String and check helpers: concatenation, a builder seeded with a starting text, three-part
 * appends, integer parsing delegated to AppConfig, a zero check that throws, and names for state
 * codes 1 to 9.
 */
package app.core;

import checks.NullChecks;

public final class StringUtils {
    public static String concat(String prefix, Object value) {
        // Plain string concatenation, so a null value becomes the text "null".
        return prefix + value;
    }

    /**
     * The number a text holds, rounded; text that is no number gives 0.
     */
    public static int toInt(String text) {
        return com.privatro.baselib.utils.AppConfig.toInt(text);
    }

    /**
     * Config.toString starts its builder here before chaining further appends.
     */
    public static StringBuilder newBuilder(String str) {
        return new StringBuilder().append(str);
    }

    /**
     * flag acts as a boolean where 0 fails the check. The thrown NullPointerException carries a
     * message built by NullChecks and has its stack trace trimmed against the NullChecks class
     * name first.
     */
    public static void requireNonZero(int flag, String msg) {
        if (flag == 0) {
            NullPointerException exception = new NullPointerException(NullChecks.buildMessage(msg));
            NullChecks.trimStackTrace(NullChecks.class.getName(), exception);
            throw exception;
        }
    }

    /**
     * The separator goes between left and right with no spacing added; "a", ':' and "b" append
     * "a:b".
     */
    public static void appendSeparated(StringBuilder builder, String left, char separator, String right) {
        builder.append(left);
        builder.append(separator);
        builder.append(right);
    }

    /**
     * Codes 1 to 9 map to state names; any other code returns the text "null".
     */
    public static String stateName(int state) {
        if (state == 1) {
            return "CONFIGURED";
        }
        if (state == 2) {
            return "STARTED";
        }
        if (state == 3) {
            return "PAUSED";
        }
        if (state == 4) {
            return "STOPPING";
        }
        if (state == 5) {
            return "PENDING_START";
        }
        if (state == 6) {
            return "PENDING_START_PAUSED";
        }
        if (state == 7) {
            return "PENDING_RELEASE";
        }
        if (state == 8) {
            return "ERROR";
        }
        if (state == 9) {
            return "RELEASED";
        }
        return "null";
    }
}
