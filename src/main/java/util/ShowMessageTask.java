package util;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Tells the user a server message on the main thread; the kind says which screen (target).
 */
public final class ShowMessageTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object message;

    public ShowMessageTask(int kind, Object target, Object message) {
        this.kind = kind;
        this.target = target;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 6: {
                // The storyboard screen's upload or change was refused.
                Activity activity = (Activity) this.target;
                String msg = (String) this.message;
                Toast.makeText(activity, TextUtils.isEmpty(msg) ? "操作失败，请稍后重试" : msg, Toast.LENGTH_SHORT).show();
                return;
            }
            default:
        }
    }
}
