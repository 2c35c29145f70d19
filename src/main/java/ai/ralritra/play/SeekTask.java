/*
 * Seeks the play activity to a target position in milliseconds, preferring the MediaPlayer's
 * SEEK_CLOSEST mode.
 */
package ai.ralritra.play;

import android.media.MediaPlayer;

import com.privatro.libaipicsing.ui.CalnoVikPlayActivity;

public final class SeekTask implements Runnable {
    public final CalnoVikPlayActivity activity;
    public final long targetPosition;

    public SeekTask(CalnoVikPlayActivity activity, long targetPosition) {
        this.activity = activity;
        this.targetPosition = targetPosition;
    }

    @Override
    public void run() {
        try {
            // SEEK_CLOSEST moves to the nearest frame rather than the nearest sync frame. Any
            // exception thrown here, including one from the player's state, leads to the video
            // view's seek.
            activity.mediaPlayer.seekTo(targetPosition, MediaPlayer.SEEK_CLOSEST);
        } catch (Exception e) {
            e.printStackTrace();
            // fall back to the video view when the player cannot seek
            activity.videoView.seekTo((int) targetPosition);
        }
    }
}
