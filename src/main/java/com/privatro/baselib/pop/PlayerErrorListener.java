/*
 * Logs MediaPlayer errors and returns true, marking them handled so the player skips its
 * completion callback.
 */
package com.privatro.baselib.pop;

import android.media.MediaPlayer;

import logging.Logger2;

// 错误监听器，处理播放错误
public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Logger2.e("jdo " + "initVideoListenermediaPlayer_onError");
        return true;
    }
}
