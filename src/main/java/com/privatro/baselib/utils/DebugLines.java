package com.privatro.baselib.utils;

import logging.Logger2;

/**
 * Ends a debug line with a number and logs it.
 */
public final class DebugLines {

    private DebugLines() {
    }

    public static void appendAndLog(StringBuilder builder, long value) {
        builder.append(value);
        Logger2.debug(builder.toString());
    }
}
