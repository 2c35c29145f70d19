package tasks;

import com.privatro.baselib.mgr.LargeCropCallback;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.metasearchaichat.pop.PopPayError;
import com.privatro.metasearchaichat.utils.PopPayHelper;

import razerdp.basepopup.BasePopupWindow;

/**
 * Runs the step chosen by kind with its two arguments on the main thread: 1 hands a large cut
 * video on after its delay, 3 shows the pay error popup.
 */
public final class MainThreadCallRunnable implements Runnable {
    public final Object target;
    public final Object first;
    public final Object second;
    public final int kind;

    public MainThreadCallRunnable(Object target, Object first, Object second, int kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                // The cut video is large: it is handed on once the delay has passed, and the
                // manager's pool is closed as on the direct path.
                LargeCropCallback crop = (LargeCropCallback) this.target;
                ((FileUtils.FileResultCallback) this.second).onResult((String) this.first);
                crop.owner.cachedPool.shutdown();
                return;
            }
            case 3:
                // Posted from another thread: the error popup is shown on the main thread.
                ((PopPayHelper) this.target).showErrorPopup((BasePopupWindow.OnDismissListener) this.first,
                        (PopPayError.ResultListener) this.second);
                return;
            default:
        }
    }
}
