package androidx.core.util;

/**
 * Starts a string builder with the given parts, for the caller to go on appending.
 */
public final class a_2 {

    private a_2() {
    }

    public static StringBuilder a(String first, Object value, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(value);
        builder.append(second);
        return builder;
    }

    public static StringBuilder b(String first, String second, String third, String fourth,
            String fifth) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        builder.append(fifth);
        return builder;
    }
}
