package com.privatro.metasearchaichat.ui;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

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
            AiBoxVideoView videoView = activity.videoPlayer;
            if (videoView != null) {
                // The position is stored before the seek so the time shown uses the new value.
                activity.seekPosition = progress;
                // The first-frame image is hidden so the frame at the seek point can be seen.
                videoView.getImgFirstFrame().setVisibility(View.GONE);
                activity.videoPlayer.seekTo((int) progress);
                activity.hideLoading();
            }
            activity.updateTimeText();
        } catch (Exception e) {
            e.printStackTrace();
            if (activity.videoPlayer != null) {
                // Release the touch on the clip view and scroll it back to the start
                activity.videoClipView.recyclerView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis(), 1, 0.0F, 0.0F, 0));
                AiBoxVideoClipView clipView = activity.videoClipView;
                // Scrolls back by the full strip width, one second's width per frame, e.g. 10
                // frames × 100 px = 1000 px.
                clipView.recyclerView.scrollBy((int) -(clipView.pixelsPerSecond * clipView.frameCount), 0);
                activity.videoPlayer.getImgFirstFrame().setVisibility(View.VISIBLE);
            }
            activity.updateTimeText();
        }
    }
}
