/*
 * Prepared handler that the public initAudioConfig attaches. It logs whether a listener is present
 * and reports id 0 to that listener.
 */
package com.privatro.baselib.utils;

import android.media.MediaPlayer;

import logging.Logger2;

public final class PreparedNotifyListener implements MediaPlayer.OnPreparedListener {
    public final AudioRecordUtils.PlaybackListener listener;

    public PreparedNotifyListener(AudioRecordUtils.PlaybackListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        boolean hasListener = this.listener != null;
        StringBuilder stringBuilder = new StringBuilder("qa onPrepared_onAudioPlayCompleteListener=");
        stringBuilder.append(hasListener);
        Logger2.warn(stringBuilder.toString());
        // A null listener is allowed; in that case only the log line is written.
        AudioRecordUtils.PlaybackListener playbackListener = this.listener;
        if (playbackListener != null) {
            playbackListener.onPrepared(0);
        }
    }
}
