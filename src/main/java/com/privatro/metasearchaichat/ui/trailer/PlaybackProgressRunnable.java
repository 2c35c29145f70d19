/*
 * Moves the player's seek bar along with playback. The runnable reposts itself on the activity's
 * uiHandler every 10 ms with no stop condition, so it keeps running until it is removed from that
 * handler.
 */
package com.privatro.metasearchaichat.ui.trailer;

public final class PlaybackProgressRunnable implements java.lang.Runnable {
    public final MelteFenVideoPlayActivity activity;

    public PlaybackProgressRunnable(MelteFenVideoPlayActivity melteFenVideoPlayActivity) {
        this.activity = melteFenVideoPlayActivity;
    }

    @Override
    public final void run() {
        int currentPosition = activity.videoView.getCurrentPosition();
        activity.seekBar.setCurrentTimeAndProgress(currentPosition);
        activity.videoView.getCurrentPosition();
        // Keep following the playback position
        activity.uiHandler.postDelayed(this, 10L);
    }
}
