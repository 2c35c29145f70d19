package com.privatro.baselib.utils;

/**
 * A two-part string join onto a builder.
 */
public final class TextJoins {

    private TextJoins() {
    }

    public static String appendAndJoin(StringBuilder builder, Object a, Object b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }
}
