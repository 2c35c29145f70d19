package handlers;

import com.privatro.baselib.R;
import com.privatro.libaipicsing.ui.CalnoVikPlayActivity;

/**
 * Runs the UI step chosen by actionId against target once playback has completed.
 */
public final class CompletionRunnable implements Runnable {
    public final Object target;
    public final int actionId;

    public CompletionRunnable(Object target, int actionId) {
        this.target = target;
        this.actionId = actionId;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 5: {
                // Playback completed: back to the start, paused, with the controls shown.
                CalnoVikPlayActivity activity = (CalnoVikPlayActivity) this.target;
                activity.playPauseImage.setImageResource(R.mipmap.fullscreen_video_play);
                activity.handler.removeCallbacks(activity.hideControlsRunnable);
                activity.isPlaying = false;
                activity.videoView.seekTo(0);
                activity.seekBar.setCurrentTimeAndProgress(0L);
                if (!activity.controlsVisible) {
                    activity.showControls(true);
                }
                return;
            }
            default:
        }
    }
}
