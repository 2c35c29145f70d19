package app.util;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.widgets.LoadingPopView;

/** Runs one small loading-state action on its target, selected by {@link #kind}. */
public final class LoadingRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public LoadingRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4: {
                // BaseBindActivity.showLoading: shows the activity's loading popup.
                final BaseBindActivity activity = (BaseBindActivity) this.target;
                LoadingPopView loadingPopView = activity.loadingPopView;
                loadingPopView.showPopupWindow();
                return;
            }
            default:
                return;
        }
    }
}
