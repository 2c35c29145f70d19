package com.privatro.baselib.utils;

/**
 * Starts a string builder with the given parts, for the caller to go on appending.
 */
public final class QueryBuilders {

    private QueryBuilders() {
    }

    public static StringBuilder start(String first, Object value, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(value);
        builder.append(second);
        return builder;
    }

    public static StringBuilder start(String first, String second, String third, String fourth,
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
