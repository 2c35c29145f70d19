/*
 * Chains segment playback. Each finished utterance looks up the next segment in
 * TtsManager.segments and restarts the engine with it. When no segment remains, or an error
 * occurs, the reading widget is marked as stopped.
 */
package com.privatro.baselib.utils;

import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;

import com.privatro.baselib.mgr.TextUtils2;
import com.privatro.baselib.widgets.DeepReadTextWidget;

import common.StringBuilderHelper;
import app.helper.DeepReadTextListener;
import tasks.DeepReadUiTask;

public final class TtsProgressListener extends UtteranceProgressListener {
    public final TtsManager manager;

    @Override
    public final void onDone(String utteranceId) {
        DebugLines.appendAndLog(TextParts.start("文字转语音 onDone = ", utteranceId), this.manager.playIndex);
        TtsManager ttsManager = this.manager;
        // Incremented before the lookup: after segment 0 finishes with id "assistant_", playIndex
        // becomes 1 and the key is "assistant_1".
        ttsManager.playIndex++;
        // Segments are keyed by utterance id followed by their index
        String nextSegment = ttsManager.segments.get(StringBuilderHelper.newBuilder(utteranceId).append(this.manager.playIndex).toString());
        // A missing key and an empty segment both end playback.
        if (TextUtils.isEmpty(nextSegment)) {
            TtsManager.CompletionListener listener = this.manager.listener;
            if (listener != null) {
                // The listener must be a DeepReadTextListener, or this cast throws
                // ClassCastException.
                DeepReadTextListener readListener = (DeepReadTextListener) listener;
                DeepReadTextWidget widget = readListener.widget;
                widget.playing = false;
                widget.post(new DeepReadUiTask(readListener, 6));
            }
            return;
        }
        // initTts shuts this engine down and builds a new one, which speaks the segment once it is
        // ready.
        this.manager.initTts(nextSegment);
    }

    @Override
    public final void onError(String utteranceId) {
        // Unlike onDone, playIndex is not advanced and no further segment is tried.
        TextUtils2.logConcat("文字转语音 onError = ", utteranceId);
        TtsManager.CompletionListener listener = this.manager.listener;
        if (listener != null) {
            DeepReadTextListener readListener = (DeepReadTextListener) listener;
            DeepReadTextWidget widget = readListener.widget;
            widget.playing = false;
            widget.post(new DeepReadUiTask(readListener, 6));
        }
    }

    @Override
    public final void onStart(String utteranceId) {
        DebugLines.appendAndLog(TextParts.start("文字转语音 onStart = ", utteranceId), this.manager.playIndex);
    }

    public TtsProgressListener(TtsManager ttsManager) {
        this.manager = ttsManager;
    }
}
