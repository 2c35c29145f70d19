package android.support.v4.media;

import android.content.Context;

import com.privatro.baselib.utils.AttributionHelper;

import java.util.List;
import java.util.Objects;

/**
 * Shared small steps: a null check that hands its value back, the item counted from the end of a
 * list, the encrypted common request parameter, and a three-part string join.
 */
public final class b_2 {

    private b_2() {
    }

    public static Object a(Object value) {
        return Objects.requireNonNull(value);
    }

    /** Returns the item fromEnd places from the end of list (1 is the last). */
    public static Object b(List list, int fromEnd) {
        return list.get(list.size() - fromEnd);
    }

    public static String c(Context context) {
        return AttributionHelper.encryptCommonInfo(context);
    }

    public static String d(StringBuilder builder, Object a, Object b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }
}
