package tasks;

import android.view.View;

import com.privatro.libaipicsing.ui.CalnoVikPlayActivity;

/**
 * Runs the UI step chosen by actionId against target.
 */
public final class ActivityCodeRunnable implements Runnable {
    public final Object target;
    public final int actionId;

    public ActivityCodeRunnable(Object target, int actionId) {
        this.target = target;
        this.actionId = actionId;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 8:
                // Retry pressed: the failed page gives way to loading.
                ((CalnoVikPlayActivity) this.target).downloadFailedView.setVisibility(View.GONE);
                return;
            default:
        }
    }
}
