/*
 * Advances GuideAiStartActivity's printing by one step: run calls startPrintingAt with the stored
 * index plus one, so a runnable built with index 2 starts step 3.
 */
package app.guide;

import com.privatro.metasearchaichat.ui.guide.GuideAiStartActivity;

/**
 * 调用 {@code GuideAiStartActivity.startPrintingAt(index + 1)} 打印下一步的 Runnable。
 */
public final class DelayedStepRunnable implements Runnable {

    public final GuideAiStartActivity owner;
    public final int index;

    public DelayedStepRunnable(GuideAiStartActivity owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        this.owner.startPrintingAt(this.index + 1);
    }
}
