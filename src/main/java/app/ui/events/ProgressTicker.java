/*
 * Self-rescheduling tick that copies the video view's current position into the activity's seek
 * bar and reposts itself on the activity's handler every 10 ms.
 */
package app.ui.events;

import com.privatro.baselib.ui.VideoPlayActivity;

public final class ProgressTicker implements Runnable {
    public final VideoPlayActivity activity;

    public ProgressTicker(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.seekBar.setCurrentTimeAndProgress(this.activity.videoView.getCurrentPosition());
        this.activity.handler.postDelayed(this, 10);
    }
}
