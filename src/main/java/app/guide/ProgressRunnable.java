/*
 * Drives the loading progress on GuideAiStartLoadActivity's handler, reposting itself every 100ms
 * and showing the current value in percentText and progressBar before each increment.
 */
package app.guide;

import com.privatro.metasearchaichat.ui.guide.GuideAiStartLoadActivity;

/**
 * 进度条更新 Runnable，每 100ms 递增进度百分比。
 * 当进度达到 100 时停止自身调度，并在 500ms 后投递后续任务。
 */
public final class ProgressRunnable implements Runnable {

    public final GuideAiStartLoadActivity activity;
    public int progress;

    public ProgressRunnable(GuideAiStartLoadActivity activity) {
        this.activity = activity;
        this.progress = 0;
    }

    @Override
    public void run() {
        activity.binding.percentText.setText(
                String.valueOf(this.progress).concat("%"));
        activity.binding.progressBar.setProgress(this.progress);
        int p = this.progress;
        // Values 0 through 100 are each shown once, so the bar takes about 100 reposts of 100ms,
        // roughly 10 seconds, to reach 100; the follow-up task is then posted 500ms later.
        if (p == 100) {
            activity.handler.removeCallbacks(this);
            activity.handler.postDelayed(new com.google.android.material.textfield.l_2(this, 14), 500L);
            return;
        }
        p++;
        this.progress = p;
        activity.handler.postDelayed(this, 100L);
    }
}
