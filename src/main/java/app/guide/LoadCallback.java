/*
 * Holds a GuideAiStartLoadActivity reference as a PrinterController finish listener; apart from
 * the constructor that stores the activity, it declares nothing of its own.
 */
package app.guide;

import com.privatro.metasearchaichat.ui.guide.GuideAiStartLoadActivity;
import com.privatro.metasearchaichat.utils.PrinterController;

/**
 * GuideAiStartLoadActivity 的 {@link PrinterController.PrinterFinishListener}，仅持有 activity 引用。
 */
public final class LoadCallback implements PrinterController.PrinterFinishListener {

    public final GuideAiStartLoadActivity activity;

    public LoadCallback(GuideAiStartLoadActivity activity) {
        this.activity = activity;
    }
}
