package runnables;

import android.widget.Toast;

import com.privatro.baselib.ui.WebPageActivity;

/**
 * Runs the UI step chosen by kind against target with one argument; each case casts both to the
 * types its caller passes.
 */
public final class SwitchPairRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object arg;

    public SwitchPairRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 6: {
                // The web page failed to load: the loading popup closes and the user is told.
                WebPageActivity activity = (WebPageActivity) this.target;
                activity.hideLoading();
                Toast.makeText(activity, "页面加载失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
                return;
            }
            default:
        }
    }
}
