package listener;

import com.privatro.baselib.mgr.VideoFrameManager;
import com.privatro.libaiperson.ui.DallaVoCorrectActivity;

import java.util.concurrent.ExecutorService;

import razerdp.basepopup.BasePopupWindow;

/**
 * When the correction screen's loading popup goes away, the compression still running for it is
 * stopped.
 */
public final class LoadingDismissListener extends BasePopupWindow.OnDismissListener {
    public final DallaVoCorrectActivity activity;

    public LoadingDismissListener(DallaVoCorrectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        ExecutorService executor = VideoFrameManager.getInstance().singleExecutor;
        if (executor != null) {
            executor.shutdownNow();
        }
        activity.setLoadingPopView2(null);
    }
}
