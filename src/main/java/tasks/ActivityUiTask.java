package tasks;

import android.app.Activity;

import com.privatro.baselib.widgets.LoadingPopView;

import app.zaltarel.LoadingHolder;

/**
 * Runs the UI step chosen by actionId against target, with the activity it runs on.
 */
public final class ActivityUiTask implements Runnable {
    public final int actionId;
    public final Object target;
    public final Activity activity;

    public ActivityUiTask(int actionId, Object target, Activity activity) {
        this.actionId = actionId;
        this.target = target;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 6: {
                // Saving has started: the shared loading popup is shown on the current activity.
                LoadingHolder holder = (LoadingHolder) this.target;
                holder.loadingView = new LoadingPopView(this.activity);
                holder.loadingView.showPopupWindow();
                return;
            }
            default:
        }
    }
}
