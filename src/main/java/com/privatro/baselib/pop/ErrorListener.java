/*
 * Logs a MediaPlayer error and returns true, which tells MediaPlayer the error is handled, so the
 * completion listener is not called and the player is not restarted.
 */
package com.privatro.baselib.pop;

import android.media.MediaPlayer;

import logging.Logger2;

public final class ErrorListener implements MediaPlayer.OnErrorListener {
    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Logger2.e("xyz initVideoListenermediaPlayer_onError");
        return true;
    }
}
