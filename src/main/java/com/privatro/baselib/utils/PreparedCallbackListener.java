/*
 * Prepared handler for playAudioFromUrlOrFilePath that hands the event to the callback as a
 * widget.
 */
package com.privatro.baselib.utils;

import android.media.MediaPlayer;

import com.privatro.baselib.widgets.AiBoxDragListenWidget;

public final class PreparedCallbackListener implements MediaPlayer.OnPreparedListener {
    public final AudioRecordUtils.PlayCallback callback;

    public PreparedCallbackListener(AudioRecordUtils.PlayCallback callback) {
        this.callback = callback;
    }

    /**
     * The callback must be an AiBoxDragListenWidget; any other PlayCallback makes this cast throw
     * ClassCastException.
     */
    @Override
    public final void onPrepared(MediaPlayer mp) {
        ((AiBoxDragListenWidget) this.callback).logMeasurements();
    }
}
