package android.support.v4.media;

/**
 * A two-part string join onto a builder.
 */
public final class c_2 {

    private c_2() {
    }

    public static String b(StringBuilder builder, Object a, Object b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }
}
