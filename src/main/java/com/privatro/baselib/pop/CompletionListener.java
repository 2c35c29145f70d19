/*
 * Restarts the MediaPlayer each time playback completes, so the video loops instead of stopping at
 * its end.
 */
package com.privatro.baselib.pop;

import android.media.MediaPlayer;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }
}
