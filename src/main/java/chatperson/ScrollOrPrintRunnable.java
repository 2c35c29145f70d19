package chatperson;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.guide.GuideDelayCallback;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.libaiperson.DallaVoMakeActivity;
import com.privatro.metasearchaichat.ui.guide.GuideActivity;

/**
 * mode 0 scrolls the DallaVoMakeActivity list to position; any other mode starts the guide
 * printer, and target must match that mode.
 */
public final class ScrollOrPrintRunnable implements Runnable {
    public final BaseBindActivity target;
    public final int position;
    public final int mode;

    public ScrollOrPrintRunnable(BaseBindActivity target, int position, int mode) {
        this.mode = mode;
        this.target = target;
        this.position = position;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                DallaVoMakeActivity activity = (DallaVoMakeActivity) target;
                int pos = position;

                LinearLayoutManager layoutManager = activity.getLayoutManager();

                // The layout manager may not be set yet, in which case the scroll is skipped.
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(pos, 0);
                }
                break;

            default:
                GuideActivity guideActivity = (GuideActivity) target;
                int guidePos = position;

                // The second line (hintText, whose printing releaseResources stops) prints once the
                // title has started; the callback is set first so its start event is not missed.
                guideActivity.binding.hintText.setOnPrintCallback(new GuideDelayCallback(guideActivity, guidePos));
                guideActivity.binding.hintText.startPrint();
                break;
        }
    }
}
