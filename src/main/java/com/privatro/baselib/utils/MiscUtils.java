/*
 * Static helpers for feedback-option lists and prefixed logging, plus mappings from integer codes
 * to names for JSON token types and an active/inactive status.
 */
package com.privatro.baselib.utils;

import com.privatro.baselib.entities.FeedBackChoseEntity;

import java.util.ArrayList;

import logging.Logger2;
import app.session.OrdinalHelper;

/**
 * Utility helpers.
 */
public final class MiscUtils {
    /**
     * Returns whatever OrdinalHelper.copyPrefix gives for a length of 10.
     */
    public static int[] copyValues() {
        return OrdinalHelper.copyPrefix(10);
    }

    /**
     * The list is raw, so the caller must make sure it is meant to hold FeedBackChoseEntity items.
     * The Boolean is passed through unchanged.
     */
    public static void addFeedbackChoice(String label, Boolean value, ArrayList destination) {
        destination.add(new FeedBackChoseEntity(label, value));
    }

    public static void logConcat(String prefix, String value) {
        Logger2.print(prefix + value);
    }

    /**
     * Codes 1 to 10 map to token names, for example 7 gives "NUMBER". Any other code, including 0,
     * returns the four-letter string "null", not a null reference.
     */
    public static String tokenTypeName(int type) {
        if (type == 1) return "BEGIN_ARRAY";
        if (type == 2) return "END_ARRAY";
        if (type == 3) return "BEGIN_OBJECT";
        if (type == 4) return "END_OBJECT";
        if (type == 5) return "NAME";
        if (type == 6) return "STRING";
        if (type == 7) return "NUMBER";
        if (type == 8) return "BOOLEAN";
        if (type == 9) return "NULL";
        if (type == 10) return "END_DOCUMENT";
        return "null";
    }

    /**
     * Only 1 and 2 have names; every other code gives the string "null".
     */
    public static String statusName(int code) {
        if (code == 1) return "ACTIVE";
        if (code == 2) return "INACTIVE";
        return "null";
    }
}
