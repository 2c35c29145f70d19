package common;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

/**
 * Checks and hands back the Context that a view, adapter or popup keeps, and tints images with a
 * color resource of that Context.
 */
public final class ContextHolder {

    private ContextHolder() {
    }

    public static <T> T checkNotNull(T context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        return context;
    }

    public static <T> T get(T context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        return context;
    }

    public static <T> T unwrap(T context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        return context;
    }

    public static <T> T wrap(T context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        return context;
    }

    public static <T> T requireContext(T context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        return context;
    }

    public static <T> T requireNonNull(T context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        return context;
    }

    public static <T> T resolve(T context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        return context;
    }

    public static <T> T require(T context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        return context;
    }

    public static <T> T obtain(T context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        return context;
    }

    public static <T> T of(T context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        return context;
    }

    public static <T> T getContext(T context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        return context;
    }

    public static <T> T holdContext(T context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        return context;
    }

    /** Tints the image with the color resource colorRes. */
    public static void setImageTint(Context context, int colorRes, ImageView imageView) {
        imageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, colorRes)));
    }

    public static void loadImage(Context context, int colorRes, ImageView imageView) {
        setImageTint(context, colorRes, imageView);
    }

    public static void setImageRes(Context context, int colorRes, ImageView imageView) {
        setImageTint(context, colorRes, imageView);
    }

    public static void applyTint(Context context, int colorRes, ImageView imageView) {
        setImageTint(context, colorRes, imageView);
    }
}
