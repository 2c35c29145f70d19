package androidx.activity.result;

import android.animation.TimeInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import com.privatro.baselib.utils.ViewAnimationBuilder;

import app.app.AppInitializer;

/**
 * Small shared helpers: a toast on the application context, string joins for log and report
 * parameters, and the rotation step of the loading spin.
 */
public final class c_2 {

    private c_2() {
    }

    /** Adds a rotation through values to builder and returns the linear interpolator it runs with. */
    public static TimeInterpolator b(ViewAnimationBuilder builder, int duration, float[] values) {
        builder.animateRotation(duration, values);
        return new LinearInterpolator();
    }

    public static String d(Object a, Object b, Object c, Object d) {
        return "" + a + b + c + d;
    }

    public static StringBuilder e(Object a, Object b, Object c) {
        StringBuilder builder = new StringBuilder();
        builder.append(a);
        builder.append(b);
        builder.append(c);
        return builder;
    }

    /** Shows text as a toast of the given length (Toast.LENGTH_SHORT or LENGTH_LONG). */
    public static void f(CharSequence text, int duration) {
        Toast.makeText(AppInitializer.application, text, duration).show();
    }
}
