package com.privatro.baselib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date text helpers for the VIP screens.
 */
public final class TimeFormatUtils {

    /**
     * The date in dateText (read and written with pattern) moved by the given number of days; the
     * text comes back unchanged when it does not parse.
     */
    public static String shiftDate(int days, String dateText, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(dateText));
            calendar.add(Calendar.DATE, days);
            return format.format(calendar.getTime());
        } catch (ParseException e) {
            return dateText;
        }
    }

    /** Name of the sales festival of the current month, shown as "%s特惠". */
    public static String getCurrentFestival() {
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        switch (month) {
            case 1:
                return day <= 3 ? "元旦" : "新年";
            case 2:
                return "春节";
            case 5:
                return "五一";
            case 6:
                return "618";
            case 10:
                return "国庆";
            case 11:
                return "双11";
            case 12:
                return "双12";
            default:
                return "限时";
        }
    }
}
