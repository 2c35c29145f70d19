package common;

/**
 * Starts a StringBuilder with a first piece of text.
 */
public final class StringBuilderHelper {

    private StringBuilderHelper() {
    }

    public static StringBuilder newBuilder(String str) {
        return new StringBuilder(str);
    }

    public static StringBuilder of(String str) {
        return new StringBuilder(str);
    }
}
