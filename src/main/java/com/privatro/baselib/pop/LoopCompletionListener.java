/*
 * Restarts the finished MediaPlayer from the beginning on every completion, looping playback.
 */
package com.privatro.baselib.pop;

import android.media.MediaPlayer;

public final class LoopCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }
}
