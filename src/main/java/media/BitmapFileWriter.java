package media;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Context checks made before an image request or a permission request: work is only started for
 * a screen that still exists.
 */
public final class BitmapFileWriter {

    private BitmapFileWriter() {
    }

    /** True when the activity is missing, finishing or destroyed. */
    public static boolean isInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * True when a request may start for this context: an activity (also one wrapped in a
     * ContextWrapper) must still be alive; any other context is always valid.
     */
    public static boolean isContextValid(Context context) {
        if (context instanceof Activity) {
            return !isInvalid((Activity) context);
        }
        if (context instanceof ContextWrapper) {
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base instanceof Activity) {
                return !isInvalid((Activity) base);
            }
        }
        return true;
    }
}
