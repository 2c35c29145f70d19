/*
 * Restarts the media player each time playback completes, so the same media keeps playing in a
 * loop.
 */
package com.privatro.metasearchaichat.ui.test;

import android.media.MediaPlayer;

public final class PlayOnCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }
}
