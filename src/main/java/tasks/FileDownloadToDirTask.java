package tasks;

import android.app.Activity;

import com.privatro.baselib.widgets.LoadingPopView;
import com.privatro.metasearchaichat.pop.PopPaySubscribeVip;

/**
 * Runs the step chosen by kind on the main thread: 6 shows the pay popup's loading (target the
 * popup, argument the Activity), made on first use. (Not the baselib download task of that name.)
 */
public final class FileDownloadToDirTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public FileDownloadToDirTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        if (kind == 6) {
            PopPaySubscribeVip popup = (PopPaySubscribeVip) target;
            if (popup.loadingView == null) {
                popup.loadingView = new LoadingPopView((Activity) argument);
            }
            popup.loadingView.showPopupWindow();
        }
    }
}
