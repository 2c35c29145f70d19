/*
 * Voice-popup playback listener that clears the adapter's playing mark when audio finishes; the
 * reported duration is ignored.
 */
package com.privatro.metasearchaichat.pop;

import com.privatro.baselib.utils.AudioRecordUtils;

public final class PlaybackCompleteListener extends AudioRecordUtils.EmptyPlaybackListener {
    public final PopVoiceConfigure popup;

    public PlaybackCompleteListener(PopVoiceConfigure popup) {
        super();
        this.popup = popup;
    }

    @Override
    public void onCompletion2(int audioDuration) {
        popup.voiceAdapter.clearPlayingState();
    }
}
