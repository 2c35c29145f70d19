/*
 * Gives the system display metrics and converts dp to pixels through DensityUtils.dpToPx, which
 * rounds half up: 10 dp at density 2.75 is 27.5 + 0.5, giving 28.
 */
package com.privatro.baselib.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp to pixels on the screen's density (as DensityUtils).
 */
public final class DimenUtils {

    private DimenUtils() {
    }

    public static DisplayMetrics getDisplayMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        return DensityUtils.dpToPx(dp);
    }

    public static int dpToPx(float dp) {
        return DensityUtils.dpToPx(dp);
    }

    public static int toPx(float dp) {
        return DensityUtils.dpToPx(dp);
    }
}
