package androidx.fragment.app;

/**
 * Joins a number and the text that follows it.
 */
public final class y0_2 {

    private y0_2() {
    }

    public static String d(int value, String suffix) {
        return value + suffix;
    }
}
