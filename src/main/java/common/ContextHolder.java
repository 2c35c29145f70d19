package common;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.lang.ref.SoftReference;

/**
 * Checks and hands back the Context that a view, adapter or popup keeps, and tints images with a
 * color resource of that Context.
 */
public final class ContextHolder {

    /** The screen a picker is opened from (PickerBuilder keeps a holder); held softly. */
    public final SoftReference<Activity> activityRef;
    /** The fragment the picker's result goes to, or null when it goes to the activity. */
    public final SoftReference<Fragment> fragmentRef;

    public ContextHolder(Activity activity, Fragment fragment) {
        this.activityRef = new SoftReference<>(activity);
        this.fragmentRef = fragment == null ? null : new SoftReference<>(fragment);
    }

    public ContextHolder(Activity activity) {
        this(activity, null);
    }

    public ContextHolder(Fragment fragment) {
        this(fragment.requireActivity(), fragment);
    }

    /** The activity, or null once it is gone. */
    public Activity getActivity() {
        return activityRef.get();
    }

    /** The fragment, or null when there is none or it is gone. */
    public Fragment getFragment() {
        return fragmentRef == null ? null : fragmentRef.get();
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
