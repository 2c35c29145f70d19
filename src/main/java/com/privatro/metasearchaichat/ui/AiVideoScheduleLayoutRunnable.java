package com.privatro.metasearchaichat.ui;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.privatro.baselib.widgets.AiBoxVideoClipView;
import com.privatro.baselib.widgets.AiBoxVideoView;

/**
 * Seeks the video to a given progress and updates the player and UI; on any error the clip view is
 * scrolled back and the first frame is shown again.
 */
public final class AiVideoScheduleLayoutRunnable implements Runnable {
    public final AiVideoScheduleActivity activity;
    public final float progress;

    public AiVideoScheduleLayoutRunnable(AiVideoScheduleActivity aiVideoScheduleActivity, float f) {
        this.activity = aiVideoScheduleActivity;
        this.progress = f;
    }

    @Override
    public final void run() {
        AiVideoScheduleActivity activity = this.activity;
        float progress = this.progress;
        try {
            AiBoxVideoView videoView = activity.videoView;
            if (videoView != null) {
                // seekProgress is stored before the seek so refreshPlayer and refreshUi use the
                // new value.
                activity.seekProgress = progress;
                // The first-frame image is hidden so the frame at the seek point can be seen.
                videoView.getImgFirstFrame().setVisibility(8);
                activity.videoView.seekTo((int) progress);
                if (activity.loadingView.getVisibility() == 0) {
                    activity.loadingView.dismiss();
                }
            }
            activity.refreshPlayer();
            activity.refreshUi();
        } catch (Exception e) {
            e.printStackTrace();
            if (activity.videoView != null) {
                // Release the touch on the clip view and scroll it back to the start
                activity.clipView.scrollView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis(), 1, 0.0F, 0.0F, 0));
                AiBoxVideoClipView clipView = activity.clipView;
                // Scrolls back by the full strip width, frameWidth × frameCount, e.g. 10 frames ×
                // 60 px = 600 px.
                clipView.scrollView.scrollBy((int) -(clipView.frameWidth * clipView.frameCount), 0);
                activity.videoView.getImgFirstFrame().setVisibility(0);
            }
            activity.refreshUi();
        }
    }
}
