package com.privatro.baselib.utils;

/**
 * Starts a string builder with a text, a value and a further text, for the caller to go on
 * appending.
 */
public final class LogTexts {

    private LogTexts() {
    }

    public static StringBuilder start(String first, Object value, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(value);
        builder.append(second);
        return builder;
    }
}
