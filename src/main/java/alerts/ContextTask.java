package alerts;

import android.content.Context;
import android.widget.Toast;

/**
 * Runs the UI step chosen by actionId against a context; posted to the main thread by its callers.
 */
public final class ContextTask implements Runnable {

    public final int actionId;
    public final Context context;

    public ContextTask(Context context, int actionId) {
        this.context = context;
        this.actionId = actionId;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 3:
                // The active network has no internet capability.
                Toast.makeText(this.context, "当前网络不可用，请检查网络设置", Toast.LENGTH_SHORT).show();
                return;
            default:
        }
    }
}
