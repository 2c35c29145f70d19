package com.privatro.baselib.utils;

import android.animation.TimeInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import app.app.AppInitializer;

/**
 * Small shared helpers: a toast on the application context, string joins for log and report
 * parameters, and the rotation step of the loading spin.
 */
public final class SharedHelpers {

    private SharedHelpers() {
    }

    /** Adds a rotation through values to builder and returns the linear interpolator it runs with. */
    public static TimeInterpolator addRotation(ViewAnimationBuilder builder, int duration, float[] values) {
        builder.animateRotation(duration, values);
        return new LinearInterpolator();
    }

    public static String join(Object a, Object b, Object c, Object d) {
        return "" + a + b + c + d;
    }

    public static StringBuilder builderOf(Object a, Object b, Object c) {
        StringBuilder builder = new StringBuilder();
        builder.append(a);
        builder.append(b);
        builder.append(c);
        return builder;
    }

    /** Shows text as a toast of the given length (Toast.LENGTH_SHORT or LENGTH_LONG). */
    public static void showToast(CharSequence text, int duration) {
        Toast.makeText(AppInitializer.application, text, duration).show();
    }
}
