package com.privatro.baselib.utils;

import java.util.Locale;

/**
 * Time text helpers: a length in seconds as "mm:ss", and a date moved by some days.
 */
public final class StateResponseCallback {

    /** A length in seconds as "mm:ss", for example 75 gives "01:15". */
    public static String formatTime(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String formatSeconds(long seconds) {
        return formatTime(seconds);
    }

    /** The date in dateText (read and written with pattern) moved by days. */
    public static String formatDate(int days, String dateText, String pattern) {
        return TimeFormatUtils.shiftDate(days, dateText, pattern);
    }
}
