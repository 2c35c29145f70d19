/*
 * Static helpers that append a class name or an int to a caller's StringBuilder, then return or
 * debug-log the text.
 */
package com.privatro.baselib.mgr;

import logging.Logger2;

public final class ClassNameLogger {

    public static String appendClassName(Class cls, StringBuilder sb) {
        sb.append(cls.getName());
        return sb.toString();
    }

    public static void appendAndLog(StringBuilder sb, int value) {
        sb.append(value);
        Logger2.debug(sb.toString());
    }
}
