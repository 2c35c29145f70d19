package com.privatro.baselib.utils;

/**
 * A builder started with two parts, for callers that append more; and a state number as text.
 */
public final class TextParts {

    private TextParts() {
    }

    public static StringBuilder start(String first, Object second) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        return builder;
    }

    public static String valueOf(int state) {
        return String.valueOf(state);
    }
}
