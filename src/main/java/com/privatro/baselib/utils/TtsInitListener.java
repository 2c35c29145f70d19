/*
 * Finishes TtsManager's engine setup once TextToSpeech has bound. It sets the locale and resets
 * pitch and rate, and when text was supplied it attaches TtsProgressListener and starts speaking.
 * An unsupported locale is logged and reported but does not stop speech.
 */
package com.privatro.baselib.utils;

import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;

import com.privatro.baselib.mgr.UserManage;

import common.StringBuilderHelper;
import debug.DebugLog;
import logging.Logger2;

import java.util.List;
import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    /**
     * Captured at construction, so onInit acts on the manager, locale and text of the initTts call
     * that created this listener.
     */
    public final TtsManager manager;
    public final Locale locale;
    public final String text;

    @Override
    public final void onInit(int status) {
        // Reached once the engine finishes binding; any status other than success or error is
        // ignored.
        TtsManager ttsManager = this.manager;
        Locale locale = this.locale;
        String text = this.text;
        boolean unsupported = true;
        if (status == TextToSpeech.SUCCESS) {
            int language = ttsManager.tts.setLanguage(locale);
            List<TextToSpeech.EngineInfo> engines = ttsManager.tts.getEngines();
            for (int engineIndex = 0; engineIndex < engines.size(); engineIndex++) {
                Logger2.debug("devmeng engine name = " + engines.get(engineIndex).name);
            }
            DebugLog.logValue("devmeng speakText result = ", language);
            // setLanguage returns one of these two when the locale is usable; any other result
            // counts as unsupported and is reported.
            if (language == TextToSpeech.LANG_COUNTRY_AVAILABLE || language == TextToSpeech.LANG_AVAILABLE) {
                unsupported = false;
            }
            if (!unsupported) {
                Log.e("SpeechUtils", "onInit: ");
                ttsManager.tts.setPitch(1.0f);
                ttsManager.tts.setSpeechRate(1.0f);
            } else {
                Log.e("speakText", StringBuilderHelper.newBuilder("onInit: TTS暂时不支持这种语音的朗读！lang = ")
                        .append(locale.getLanguage()).toString());
                // The report carries the raw setLanguage result, for example -2 for an unsupported
                // language.
                UserManage.reportRequestErrorShort("speakText", "&msg=" + language);
            }
            // Empty text, as passed by TtsManager's constructor, only configures the engine.
            if (!TextUtils.isEmpty(text)) {
                // The progress listener is attached before speak so that onStart and onDone fire
                // for this utterance; QUEUE_FLUSH drops anything already queued on this engine.
                ttsManager.tts.setOnUtteranceProgressListener(new TtsProgressListener(ttsManager));
                Log.e("SpeechUtils", "speak: " + text);
                // The utterance id "assistant_" is the prefix that segment keys are built from.
                ttsManager.tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "assistant_");
                return;
            }
            return;
        }
        if (status == TextToSpeech.ERROR) {
            Logger2.error("SpeechUtils TTS 初始化异常");
        }
    }

    public TtsInitListener(TtsManager ttsManager, Locale locale, String text) {
        this.manager = ttsManager;
        this.locale = locale;
        this.text = text;
    }
}
