package com.aliyun.credentials.provider;

import com.google.gson.Gson;

import logging.Logger2;

/**
 * Reads a server JSON text into an entity class, and logs a labelled value.
 */
public final class a_2 {

    private static final Gson GSON = new Gson();

    private a_2() {
    }

    public static <T> T a(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T b(Class<T> type, String json) {
        return GSON.fromJson(json, type);
    }

    public static void e(String label, Object value) {
        Logger2.debug(label + value);
    }
}
