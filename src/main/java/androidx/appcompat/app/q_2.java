package androidx.appcompat.app;

import android.text.TextUtils;

import com.privatro.baselib.entities.BellaRioEntity;
import com.privatro.baselib.entities.VideoScheduleBean;
import com.privatro.metasearchaichat.ui.AiVideoScheduleActivity;
import com.privatro.metasearchaichat.ui.fragments.AiDrawingFragment;
import com.privatro.metasearchaichat.widgets.AiBoxBellaRioSelectWidget;

/**
 * Runs the UI step chosen by actionId against target with one argument; each case casts both to
 * the types its caller passes.
 */
public final class q_2 implements Runnable {

    public final int actionId;
    public final Object target;
    public final Object arg;

    public q_2(int actionId, Object target, Object arg) {
        this.actionId = actionId;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 7: {
                // A progress answer of the video being made: its state text is shown.
                VideoScheduleBean bean = (VideoScheduleBean) this.arg;
                if (!TextUtils.isEmpty(bean.status)) {
                    ((AiVideoScheduleActivity) this.target).statusText.setText(bean.status);
                }
                return;
            }
            case 8:
                // The compressed copy was written: it becomes the picture to upload.
                ((AiDrawingFragment) this.target).setSelectedImage((String) this.arg);
                return;
            case 9:
                ((AiBoxBellaRioSelectWidget) this.target).voiceNameText.setText(((BellaRioEntity) this.arg).description);
                return;
            default:
        }
    }
}
