/*
 * Completion handler for URI playback. It clears the shared player's state through stopAudioPlay
 * and isPlaying, then passes the id given at construction to onCompletion2.
 */
package com.privatro.baselib.utils;

import android.media.MediaPlayer;

public final class UriCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AudioRecordUtils utils;
    public final AudioRecordUtils.PlaybackListener listener;
    public final int id;

    public UriCompletionListener(int id, AudioRecordUtils.PlaybackListener listener, AudioRecordUtils utils) {
        this.utils = utils;
        this.listener = listener;
        this.id = id;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        this.utils.stopAudioPlay();
        // Cleared directly as well, because stopAudioPlay returns without touching the flag when
        // the shared player field is null.
        this.utils.isPlaying = false;
        AudioRecordUtils.PlaybackListener playbackListener = this.listener;
        if (playbackListener != null) {
            int playType = this.utils.playType;
            playbackListener.onCompletion2(this.id);
        }
    }
}
