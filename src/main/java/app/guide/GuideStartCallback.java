/*
 * On print start, posts a ScrollOrPrintRunnable to GuideActivity's handler to run 200ms later,
 * passing it the values 1000 and 1 unchanged; print end does nothing.
 */
package app.guide;

import com.privatro.baselib.widgets.AiBoxPrinterEditText;
import com.privatro.metasearchaichat.ui.guide.GuideActivity;

import chatperson.ScrollOrPrintRunnable;

/**
 * GuideActivity 的打印回调：200ms 后投递 {@link ScrollOrPrintRunnable}。
 */
public final class GuideStartCallback implements AiBoxPrinterEditText.PrintListener {

    public final GuideActivity activity;

    public GuideStartCallback(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrintStart() {
        activity.handler.postDelayed(new ScrollOrPrintRunnable(activity, 1000, 1), 200L);
    }

    @Override
    public void onPrintEnd() {
    }
}
