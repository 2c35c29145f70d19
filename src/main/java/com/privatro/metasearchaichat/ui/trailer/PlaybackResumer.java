/*
 * Runnable for the play page that hides the playback controls if they are showing and otherwise
 * does nothing.
 */
package com.privatro.metasearchaichat.ui.trailer;

public final class PlaybackResumer implements Runnable {
    public final MelteFenVideoPlayActivity activity;

    public PlaybackResumer(MelteFenVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.controlsVisible) {
            this.activity.hideControls();
        }
    }
}
