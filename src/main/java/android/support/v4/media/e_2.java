package android.support.v4.media;

/**
 * A three-part string join, for example a directory, "/" and a file name.
 */
public final class e_2 {

    private e_2() {
    }

    public static String b(Object a, Object b, Object c) {
        return String.valueOf(a) + b + c;
    }
}
