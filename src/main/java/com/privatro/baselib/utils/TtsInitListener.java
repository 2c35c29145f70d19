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
    public final TtsManager manager;
    public final Locale locale;
    public final String text;

    @Override
    public final void onInit(int i) {
        // Reached once the engine finishes binding; status 0 is success and -1 is failure, any
        // other status is ignored.
        TtsManager ttsManager = this.manager;
        Locale locale = this.locale;
        String str = this.text;
        boolean z = true;
        if (i == 0) {
            int language = ttsManager.tts.setLanguage(locale);
            List<TextToSpeech.EngineInfo> engines = ttsManager.tts.getEngines();
            for (int i2 = 0; i2 < engines.size(); i2++) {
                Logger2.debug("devmeng engine name = " + engines.get(i2).name);
            }
            DebugLog.logValue("devmeng speakText result = ", language);
            // setLanguage returns 0 or 1 when the locale is usable; any other result counts as
            // unsupported and is reported.
            if (language == 1 || language == 0) {
                z = false;
            }
            if (!z) {
                Log.e("SpeechUtils", "onInit: ");
                ttsManager.tts.setPitch(1.0f);
                ttsManager.tts.setSpeechRate(1.0f);
            } else {
                Log.e("speakText", StringBuilderHelper.newBuilder("onInit: TTS暂时不支持这种语音的朗读！lang = ")
                        .append(locale.getLanguage()).toString());
                UserManage.reportRequestErrorShort("speakText", "&msg=" + language);
            }
            // Speaking still goes ahead when the language is unsupported, so the engine may read
            // with its default voice.
            if (!TextUtils.isEmpty(str)) {
                // The progress listener is attached before speak so that onDone can chain the next
                // segment.
                ttsManager.tts.setOnUtteranceProgressListener(new TtsProgressListener(ttsManager));
                Log.e("SpeechUtils", "speak: " + str);
                // Queue mode 0 flushes anything already queued; the utterance id "assistant_" is
                // the prefix that segment keys are built from.
                ttsManager.tts.speak(str, 0, null, "assistant_");
                return;
            }
            return;
        }
        if (i == -1) {
            Logger2.error("SpeechUtils TTS 初始化异常");
        }
    }

    public TtsInitListener(TtsManager ttsManager, Locale locale, String str) {
        this.manager = ttsManager;
        this.locale = locale;
        this.text = str;
    }
}
