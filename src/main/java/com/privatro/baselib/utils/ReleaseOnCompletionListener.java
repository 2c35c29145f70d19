/*
 * Frees a one-off MediaPlayer when its playback completes, as playWAV uses it.
 */
package com.privatro.baselib.utils;

import android.media.MediaPlayer;

public final class ReleaseOnCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MediaPlayer mediaPlayer;

    public ReleaseOnCompletionListener(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        // Releases the player passed to the constructor, which in playWAV is the same player that
        // fired the event.
        this.mediaPlayer.release();
    }
}
