/*
 * Delayed task that hides the video activity's playback controls if they are still showing; when
 * they are already hidden it does nothing.
 */
package app.ui.events;

import com.privatro.baselib.ui.VideoPlayActivity;

public final class ResumePlaybackTask implements Runnable {
    public final VideoPlayActivity activity;

    public ResumePlaybackTask(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.activity.controlsVisible) {
            this.activity.hideControls();
        }
    }
}
