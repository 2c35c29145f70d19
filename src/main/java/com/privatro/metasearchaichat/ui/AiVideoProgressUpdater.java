/*
 * Self-rescheduling runnable that copies the video view's current position into the seek bar and
 * posts itself again 10 ms later on the activity handler, so updates continue until it is removed
 * from that handler.
 */
package com.privatro.metasearchaichat.ui;

public final class AiVideoProgressUpdater implements Runnable {
    public final AiVideoPlayActivity activity;

    public AiVideoProgressUpdater(AiVideoPlayActivity aiVideoPlayActivity) {
        this.activity = aiVideoPlayActivity;
    }

    @Override
    public final void run() {
        int currentPosition = activity.videoView.getCurrentPosition();
        activity.seekBar.setCurrentTimeAndProgress(currentPosition);
        activity.videoView.getCurrentPosition();
        activity.handler.postDelayed(this, 10L);
    }
}
