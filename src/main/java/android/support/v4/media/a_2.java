package android.support.v4.media;

/**
 * Starts a string builder with a text, a value and a further text, for the caller to go on
 * appending.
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
}
