package com.privatro.metasearchaichat.ui;

import android.media.MediaPlayer;

/**
 * Player callbacks of the schedule page: once ready the video stands at the kept position, and the
 * page shows it made (its buttons on, its duration); at the end playback stops and the next play
 * starts from the beginning.
 */
public final class PreparedCompletionCallback implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    public final AiVideoScheduleActivity activity;

    public PreparedCompletionCallback(AiVideoScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        activity.hideLoading();
        activity.videoPlayer.seekTo((int) activity.seekPosition);
        activity.updateTimeText();
        new app.media.ActionRunnable(activity.videoPlayer.getVideoView().getDuration() / 1000, activity, 1).run();
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        activity.pausePlayback();
        activity.seekPosition = 0;
    }
}
