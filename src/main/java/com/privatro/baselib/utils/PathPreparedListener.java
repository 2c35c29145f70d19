/*
 * Prepared handler for path playback. It records its id as the shared playedId, logs whether a
 * listener is present, and passes the id to onPrepared.
 */
package com.privatro.baselib.utils;

import android.media.MediaPlayer;

import logging.Logger2;

public final class PathPreparedListener implements MediaPlayer.OnPreparedListener {
    public final AudioRecordUtils utils;
    public final int id;
    public final AudioRecordUtils.PlaybackListener listener;

    public PathPreparedListener(int id, AudioRecordUtils.PlaybackListener listener, AudioRecordUtils utils) {
        this.utils = utils;
        this.id = id;
        this.listener = listener;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        // playedId is set before the listener runs, so the listener can already read the new id.
        this.utils.playedId = this.id;
        boolean hasListener = this.listener != null;
        StringBuilder stringBuilder = new StringBuilder("qa onPrepared_onAudioPlayCompleteListener=");
        stringBuilder.append(hasListener);
        Logger2.warn(stringBuilder.toString());
        AudioRecordUtils.PlaybackListener playbackListener = this.listener;
        if (playbackListener != null) {
            playbackListener.onPrepared(this.id);
        }
    }
}
