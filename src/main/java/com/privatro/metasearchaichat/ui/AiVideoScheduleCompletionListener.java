/*
 * When the schedule screen's video finishes playing, this posts a ShowCommentCheckTask 500 ms
 * later and stops the periodic progress updates.
 */
package com.privatro.metasearchaichat.ui;

import android.media.MediaPlayer;

import app.util.ShowCommentCheckTask;

public final class AiVideoScheduleCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AiVideoScheduleActivity activity;

    public AiVideoScheduleCompletionListener(AiVideoScheduleActivity aiVideoScheduleActivity) {
        this.activity = aiVideoScheduleActivity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        AiVideoScheduleActivity activity = this.activity;
        activity.handler.postDelayed(new ShowCommentCheckTask(activity, 11), 500L);
        // removeCallbacks only matches the same Runnable instance, so progressRunnable must be the
        // object that was posted for updates to stop.
        activity.handler.removeCallbacks(activity.progressRunnable);
    }
}
