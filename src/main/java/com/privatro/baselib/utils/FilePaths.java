package com.privatro.baselib.utils;

/**
 * A three-part string join, for example a directory, "/" and a file name.
 */
public final class FilePaths {

    private FilePaths() {
    }

    public static String join(Object a, Object b, Object c) {
        return String.valueOf(a) + b + c;
    }
}
