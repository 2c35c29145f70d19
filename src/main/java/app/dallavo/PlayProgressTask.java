/*
 * Updates the play activity's seek overlay for one target position. It shows the overlay, writes
 * the played and total time as text, and sets the bar percentage. It then picks a back or forward
 * icon by comparing the target with the previously shown position and stores the target for the
 * next call.
 */
package app.dallavo;

import android.view.View;

import com.privatro.baselib.R;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.libaiperson.ui.DallaVoPlayActivity;

import logging.Logger2;

public final class PlayProgressTask implements Runnable {
    public final DallaVoPlayActivity activity;
    public final long position;

    public PlayProgressTask(DallaVoPlayActivity activity, long position) {
        this.activity = activity;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DallaVoPlayActivity dallaVoPlayActivity = this.activity;
        long position = this.position;
        View view = dallaVoPlayActivity.fastProgressContainer;
        // The overlay container may be null; in that case only the text, the bar and the icon are
        // updated.
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        int duration = dallaVoPlayActivity.videoView.getDuration();
        String playedText = AppUtils.formatMinuteSecond(position);
        String totalText = AppUtils.formatMinuteSecond(duration);
        dallaVoPlayActivity.progressText.setText(dallaVoPlayActivity.getString(R.string.format_current_char_total_video_duration, playedText, totalText));
        // For example, position 30000 of duration 120000 gives 0.25, so the bar is set to 25. The
        // int cast truncates, so 0.259 also gives 25.
        float ratio = ((float) position) / ((float) duration);
        Logger2.e("debugtag 快进/快退进度 playedDuration = " + position);
        Logger2.e("debugtag 快进/快退进度 totalDuration = " + duration);
        Logger2.e("debugtag 快进/快退进度 ratio = " + ratio);
        Logger2.e("debugtag 快进/快退进度 = " + ratio);
        dallaVoPlayActivity.progressBar.setProgress((int) (ratio * 100.0f));
        long newPosition = position;
        long lastPosition = dallaVoPlayActivity.lastSeekPosition;
        // An unchanged position leaves the icon and lastSeekPosition as they are. Otherwise, a
        // last position of 50000 and a new one of 40000 shows the back icon, and a new one of
        // 60000 shows the forward icon.
        if (newPosition != lastPosition) {
            if (lastPosition > position) {
                dallaVoPlayActivity.fastStateImage.setImageResource(R.mipmap.fullscreen_video_back);
            } else {
                dallaVoPlayActivity.fastStateImage.setImageResource(R.mipmap.fullscreen_video_forward);
            }
            dallaVoPlayActivity.lastSeekPosition = newPosition;
        }
    }
}
