package app.actions;

import app.elmeto.AiPicEnhanceFragment;
import com.privatro.baselib.pop.PopVideoAnalysis;

/**
 * UI steps of the picture enhance page, run on the main thread; action picks the step.
 */
public final class CallbackAction implements Runnable {
    public final Object target;
    public final int action;

    public CallbackAction(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (action) {
            case 4: {
                // The picture is copied and its audit starts: the analysis popup stays up until
                // the audit or the upload answers.
                AiPicEnhanceFragment fragment = (AiPicEnhanceFragment) target;
                if (fragment.popVideoAnalysis == null) {
                    fragment.popVideoAnalysis = new PopVideoAnalysis(fragment.fragmentActivity);
                }
                if (!fragment.popVideoAnalysis.isShowing()) {
                    fragment.popVideoAnalysis.showPopupWindow();
                }
                break;
            }
            default:
                break;
        }
    }
}
