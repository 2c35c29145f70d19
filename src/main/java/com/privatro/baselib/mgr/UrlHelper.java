package com.privatro.baselib.mgr;

/**
 * Joins a request address with its query part ("?name=value&..."), which callers build
 * themselves.
 */
public final class UrlHelper {

    public static String buildUrl(String url, String params) {
        return params == null ? url : url + params;
    }
}
