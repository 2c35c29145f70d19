package app.guide;

import com.privatro.metasearchaichat.ui.guide.GuideActivity;

/**
 * Runs on the UI thread once the first-start register request has ended (answered or failed): the
 * loading shown while it ran is hidden and the typing guide starts, as GuideActivity.initData does
 * when the request cannot even be built.
 */
public final class GuideStartRunnable implements Runnable {
    public final GuideActivity activity;

    public GuideStartRunnable(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideLoading();
        activity.startTypingGuide();
    }
}
