package com.privatro.baselib.utils;

import com.google.gson.Gson;

import logging.Logger2;

/**
 * Reads a server JSON text into an entity class, and logs a labelled value.
 */
public final class EntityJson {

    private static final Gson GSON = new Gson();

    private EntityJson() {
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(Class<T> type, String json) {
        return GSON.fromJson(json, type);
    }

    public static void log(String label, Object value) {
        Logger2.debug(label + value);
    }
}
