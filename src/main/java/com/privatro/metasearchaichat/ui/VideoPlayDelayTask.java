/*
 * When run, hides the video player's controls only if they are still shown, so a run after they
 * were already hidden changes nothing.
 */
package com.privatro.metasearchaichat.ui;

public final class VideoPlayDelayTask implements Runnable {
    public final AiVideoPlayActivity activity;

    public VideoPlayDelayTask(AiVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.controlsVisible) {
            this.activity.hideControls();
        }
    }
}
