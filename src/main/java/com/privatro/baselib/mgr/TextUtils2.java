/*
 * Small static helpers for reading a list from its end, joining strings and logging.
 */
package com.privatro.baselib.mgr;

import java.util.List;
import java.util.Map;

import logging.Logger2;

public final class TextUtils2 {

    public static Object getFromEnd(List list, int indexFromEnd) {
        // On a list of size 4, indexFromEnd 1 reads index 3, the last element; 0 throws
        // IndexOutOfBoundsException.
        return list.get(list.size() - indexFromEnd);
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String appendMap(StringBuilder sb, Map map, String suffix) {
        sb.append(map);
        sb.append(suffix);
        return sb.toString();
    }

    public static void logConcat(String a, String b) {
        Logger2.info(a + b);
    }
}
