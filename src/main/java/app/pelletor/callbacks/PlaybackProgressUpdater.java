/*
 * Shows the fast-forward/rewind overlay for a given position: it makes the overlay visible, prints
 * played and total times, sets a 0 to 100 progress bar, and picks a forward or back icon. The
 * choice compares the position with the activity's pendingSeekTime, which this task then
 * overwrites, so successive calls each compare against the previous position.
 */
package app.pelletor.callbacks;

import android.view.View;

import com.privatro.baselib.utils.AppUtils;
import com.privatro.libimgvideo.R;
import com.privatro.libimgvideo.ui.PelleTorPlayActivity;

import logging.Logger2;

public final class PlaybackProgressUpdater implements Runnable {
    public final PelleTorPlayActivity activity;
    public final long playedPosition;

    public PlaybackProgressUpdater(PelleTorPlayActivity activity, long playedPosition) {
        this.activity = activity;
        this.playedPosition = playedPosition;
    }

    @Override
    public final void run() {
        PelleTorPlayActivity act = activity;
        long currentPosition = playedPosition;

        // Step 1: Ensure progress view is visible
        if (act.fastProgressLayout != null) {
            // If the layout has not been set, the time text and bar below are still updated.
            act.fastProgressLayout.setVisibility(View.VISIBLE);
        }

        // Step 2: Get total duration from VideoView
        int duration = act.videoView.getDuration();

        // Step 3: Format both times
        String played = AppUtils.formatMinuteSecond(currentPosition);
        // VideoView returns the duration as int milliseconds while the position is a long; both go
        // through the same minute-second formatter. E.g. 30000 of 120000 gives a ratio of 0.25 and
        // bar progress 25.
        String total = AppUtils.formatMinuteSecond(duration);

        // Step 4: Display formatted time
        act.progressText.setText(act.getString(R.string.format_current_char_total_video_duration, played, total));

        // Step 5: Calculate progress ratio
        float progress = currentPosition / (float) duration;

        // Step 6: Debugging
        Logger2.debug("devmeng 快进/快退进度 playedDuration = " + currentPosition);
        Logger2.debug("devmeng 快进/快退进度 totalDuration = " + duration);
        Logger2.debug("devmeng 快进/快退进度 ratio = " + progress);
        Logger2.debug("devmeng 快进/快退进度 = " + progress);

        // Step 7: Update seek bar
        act.progressBar.setProgress((int) (progress * 100)); // 0-100

        // Step 8: Update forward/backward icon
        if (currentPosition != act.pendingSeekTime) {
            // If pendingSeekTime is 30000 and the new position is 20000, the target lies earlier,
            // so the back icon shows.
            if (act.pendingSeekTime > currentPosition) {
                act.fastStateIcon.setImageResource(com.privatro.baselib.R.mipmap.fullscreen_video_back);
            } else {
                act.fastStateIcon.setImageResource(com.privatro.baselib.R.mipmap.fullscreen_video_forward);
            }
            // Storing the position makes the next call compare against it; an equal position
            // leaves both icon and stored value unchanged.
            act.pendingSeekTime = currentPosition;
        }

    }
}
