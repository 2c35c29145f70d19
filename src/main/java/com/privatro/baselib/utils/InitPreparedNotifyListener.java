/*
 * Logs whether a listener is present, then forwards MediaPlayer's prepared event to the
 * PlaybackListener with id 0. The private initAudioConfig in AudioRecordUtils attaches it to the
 * shared player.
 */
package com.privatro.baselib.utils;

import android.media.MediaPlayer;

import logging.Logger2;

public final class InitPreparedNotifyListener implements MediaPlayer.OnPreparedListener {
    public final AudioRecordUtils.PlaybackListener listener;

    public InitPreparedNotifyListener(AudioRecordUtils.PlaybackListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        boolean hasListener = this.listener != null;
        StringBuilder stringBuilder = new StringBuilder("qa onPrepared_onAudioPlayCompleteListener=");
        stringBuilder.append(hasListener);
        Logger2.warn(stringBuilder.toString());
        AudioRecordUtils.PlaybackListener playbackListener = this.listener;
        // A null listener is allowed; in that case only the log line is written.
        if (playbackListener != null) {
            playbackListener.onPrepared(0);
        }
    }
}
