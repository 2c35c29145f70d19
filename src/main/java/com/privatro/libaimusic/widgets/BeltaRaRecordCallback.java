/*
 * Playback listener that ties audio playback events to a BeltaRaControlWidget. Once prepared, it
 * posts a task to the activity's UI thread and starts the widget's playback. On completion, it
 * pauses, stops the progress updater and the recorded audio, and resets the seek bar to zero.
 */
package com.privatro.libaimusic.widgets;

import androidx.appcompat.app.g_2;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.utils.AudioRecordUtils;

public final class BeltaRaRecordCallback extends AudioRecordUtils.EmptyPlaybackListener {

    public final BeltaRaControlWidget controlWidget;
    public final BaseBindActivity activity;

    public BeltaRaRecordCallback(BeltaRaControlWidget widget, BaseBindActivity activity) {
        this.controlWidget = widget;
        this.activity = activity;
    }

    @Override
    public void onPrepared(int position) {
        activity.runOnUiThread(new g_2(activity, 4));
        controlWidget.startPlayback();
        BeltaRaControlWidget.OnMusicControlListener musicControlListener =
                controlWidget.musicControlListener;
    }

    @Override
    public void onCompletion2(int position) {
        controlWidget.pausePlayback();
        controlWidget.mainHandler.removeCallbacks(controlWidget.progressUpdater);
        controlWidget.audioPlayer.stopRecordAudio(); // 停止录音播放
        BeltaRaPlaySeekBar playSeekBar = controlWidget.seekBar;
        // Also resets dragOffset to 0 along with the text, so the thumb goes back to the track
        // start.
        playSeekBar.setProgressAndOffset(0);
        playSeekBar.setProgress(0);
    }
}
