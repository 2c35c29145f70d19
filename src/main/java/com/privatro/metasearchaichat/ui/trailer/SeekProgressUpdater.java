/*
 * Updates the play page's seek display for a new position in milliseconds. It shows the top bar,
 * writes the position and total duration through a string resource, and sets the loading bar to
 * the played percentage. It then picks the forward or backward icon by comparing with the last
 * recorded position, which it replaces.
 */
package com.privatro.metasearchaichat.ui.trailer;

import android.view.View;
import android.widget.TextView;

import com.privatro.baselib.utils.AppUtils;
import com.privatro.metasearchaichat.R;

import logging.Logger2;

public final class SeekProgressUpdater implements Runnable {
    public final MelteFenVideoPlayActivity playActivity;
    public final long playedPosition;

    public SeekProgressUpdater(MelteFenVideoPlayActivity activity, long position) {
        this.playActivity = activity;
        this.playedPosition = position;
    }

    @Override
    public final void run() {
        // topBar and durationText are skipped when null, while videoView and loadingBar are used
        // without checks.
        View view = this.playActivity.topBar;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }

        int duration = this.playActivity.videoView.getDuration();
        String currentTime = AppUtils.formatMinuteSecond(this.playedPosition);
        String totalTime = AppUtils.formatMinuteSecond(duration);

        TextView durationText = this.playActivity.durationText;
        if (durationText != null) {
            durationText.setText(this.playActivity.getString(R.string.video_duration_format, currentTime, totalTime));
        }

        // For 30000 of 120000 ms the ratio is 0.25 and the bar is set to 25.
        float ratio = ((float) this.playedPosition / duration);
        Logger2.debug("tracer 快进/快退进度 playedDuration = " + playedPosition);
        Logger2.debug("tracer 快进/快退进度 totalDuration = " + duration);
        Logger2.debug("tracer 快进/快退进度 ratio = " + ratio);
        Logger2.debug("tracer 快进/快退进度 = " + ratio);

        this.playActivity.loadingBar.setProgress((int) (ratio * 100));

        // Show the backward icon when seeking back, the forward icon otherwise
        long el = this.playActivity.elapsedMillis;
        // Equal positions leave the icon and elapsedMillis as they are; going from 50000 to 40000
        // picks backward and stores 40000.
        if (this.playedPosition != el) {
            if (el > this.playedPosition) {
                this.playActivity.backButton.setImageResource(R.drawable.ic_backword);
            } else {
                this.playActivity.backButton.setImageResource(R.drawable.ic_forward);
            }
            this.playActivity.elapsedMillis = this.playedPosition;
        }
    }
}
