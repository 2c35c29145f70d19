package androidx.appcompat.widget;

import logging.Logger2;

/**
 * Ends a debug line with a number and logs it.
 */
public final class c1_2 {

    private c1_2() {
    }

    public static void d(StringBuilder builder, long value) {
        builder.append(value);
        Logger2.debug(builder.toString());
    }
}
