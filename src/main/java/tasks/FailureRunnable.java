package tasks;

import android.view.View;
import android.widget.Toast;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.libaipicsing.ui.CalnoVikPlayActivity;

/**
 * Shows a failure on the main thread: a request that failed (kind 3: its activity's loading goes,
 * with a message) or a video that could not play (kind 4).
 */
public final class FailureRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object activity;
    public final Throwable error;

    public FailureRunnable(Object target, Object activity, Throwable error, int kind) {
        this.kind = kind;
        this.target = target;
        this.activity = activity;
        this.error = error;
    }

    public FailureRunnable(Object target, int kind) {
        this(target, null, null, kind);
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3: {
                BaseBindActivity<?> host = (BaseBindActivity<?>) this.activity;
                host.hideLoading();
                Toast.makeText(host, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            }
            case 4:
                // The video could not play: the failed page offers a retry.
                ((CalnoVikPlayActivity) this.target).downloadFailedView.setVisibility(View.VISIBLE);
                return;
            default:
        }
    }
}
