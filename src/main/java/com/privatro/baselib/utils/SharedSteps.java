package com.privatro.baselib.utils;

import android.content.Context;

import java.util.List;
import java.util.Objects;

/**
 * Shared small steps: a null check that hands its value back, the item counted from the end of a
 * list, the encrypted common request parameter, and a three-part string join.
 */
public final class SharedSteps {

    private SharedSteps() {
    }

    public static Object requireNonNull(Object value) {
        return Objects.requireNonNull(value);
    }

    /** Returns the item fromEnd places from the end of list (1 is the last). */
    public static Object fromEnd(List list, int fromEnd) {
        return list.get(list.size() - fromEnd);
    }

    public static String encryptCommonInfo(Context context) {
        return AttributionHelper.encryptCommonInfo(context);
    }

    public static String appendAndJoin(StringBuilder builder, Object a, Object b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }
}
