package app.util;

import android.widget.Toast;

import app.elvolia.PptDownloadCallback;

import com.lorvozo.libaippt.ui.PowerPointWebActivity;

/**
 * Failure toasts run on the UI thread; kind picks the page and the wording.
 */
public final class ToastRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public ToastRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 7: {
                // The rename or delete request of the PPT web page failed: loading stops and the
                // failure of that action is shown ("1" is a rename).
                PowerPointWebActivity activity = ((PptDownloadCallback) target).activity;
                activity.hideLoading();
                String msg = "1".equals(arg) ? "修改名称失败，请稍后重试" : "删除失败，请稍后重试";
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                return;
            }
            default:
        }
    }
}
