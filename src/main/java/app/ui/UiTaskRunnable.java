package app.ui;

import android.app.Activity;
import android.widget.Toast;

import app.guide.GuideDelayCallback;

/**
 * A step run on the main thread; the kind says which.
 * <ul>
 *   <li>4 (kind, activity, message): a failed request's message is shown (image-to-video history
 *   retry).</li>
 *   <li>11 (GuideDelayCallback, kind): the first guide's intro has been printed and its pause is
 *   over; the guide moves on to the second guide (GuideActivity message 3041909).</li>
 * </ul>
 */
public final class UiTaskRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object arg;

    public UiTaskRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    public UiTaskRunnable(Object target, int kind) {
        this(kind, target, null);
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                if (arg != null && !String.valueOf(arg).isEmpty()) {
                    Toast.makeText((Activity) target, String.valueOf(arg), Toast.LENGTH_SHORT).show();
                }
                return;
            case 11: {
                GuideDelayCallback callback = (GuideDelayCallback) target;
                if (!callback.activity.isFinishing()) {
                    callback.activity.handler.sendEmptyMessage(3041909);
                }
                return;
            }
            default:
        }
    }
}
