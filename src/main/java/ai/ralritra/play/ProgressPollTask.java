/*
 * Copies the video view's current position into the activity's seek bar, then schedules itself
 * again.
 */
package ai.ralritra.play;

import com.privatro.libaipicsing.ui.CalnoVikPlayActivity;

public final class ProgressPollTask implements Runnable {
    public final CalnoVikPlayActivity activity;

    public ProgressPollTask(CalnoVikPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int currentPosition = activity.videoView.getCurrentPosition();
        activity.seekBar.setCurrentTimeAndProgress(currentPosition);
        // Reposts itself every 10 ms on the activity's handler, so it keeps running until it is
        // removed from that handler's queue.
        activity.handler.postDelayed(this, 10);
    }
}
