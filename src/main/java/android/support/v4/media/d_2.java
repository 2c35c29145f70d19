package android.support.v4.media;

/**
 * A builder started with two parts, for callers that append more; and a state number as text.
 */
public final class d_2 {

    private d_2() {
    }

    public static StringBuilder b(String first, Object second) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        return builder;
    }

    public static String d(int state) {
        return String.valueOf(state);
    }
}
