package com.privatro.baselib.utils;

/**
 * Joins a number and the text that follows it.
 */
public final class NumberTexts {

    private NumberTexts() {
    }

    public static String withSuffix(int value, String suffix) {
        return value + suffix;
    }
}
