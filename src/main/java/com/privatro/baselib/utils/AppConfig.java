package com.privatro.baselib.utils;

public final class AppConfig {
    /**
     * Process-wide mutable string that starts out empty.
     */
    public static String text="";
}
