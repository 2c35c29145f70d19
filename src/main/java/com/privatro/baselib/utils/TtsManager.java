package com.privatro.baselib.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.HashMap;
import java.util.Locale;

/**
 * Process-wide text-to-speech holder; long text is split into keyed segments and read one segment
 * after another.
 */
public final class TtsManager {
    public static volatile TtsManager instance;
    public final Context context;
    public final HashMap<String, String> segments;
    public TextToSpeech tts;
    public String pendingText;
    /** The whole text to read aloud, before it is split into segments. */
    public String content;
    public int playIndex;
    public CompletionListener listener;

    public TtsManager(Context context) {
        this.context = context;
        this.segments = new HashMap<>();
        // Initialising with empty text binds the engine without speaking anything.
        initTts("");
    }

    /**
     * Only the context from the first call is kept; contexts passed in later calls are ignored.
     */
    public static TtsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (TtsManager.class) {
                if (instance == null) {
                    instance = new TtsManager(context);
                }
            }
        }
        return instance;
    }

    public final void release() {
        TextToSpeech textToSpeech = this.tts;
        if (textToSpeech != null) {
            textToSpeech.stop();
            this.tts.shutdown();
            // Clearing the instance makes the next getInstance build a new engine.
            instance = null;
        }
    }

    public final void initTts(String str) {
        try {
            // Each call shuts the previous engine down before replacing tts.
            if (this.tts != null) {
                this.tts.shutdown();
            }
            this.tts = new TextToSpeech(this.context, new TtsInitListener(this, Locale.CHINA, str));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits text into 650-character chunks under "assistant_"+index, starting at index i.
     */
    public final void splitContent(int i, String str) {
        int length = str.length();
        int i2 = 650;
        // For example, with 1500 characters, 0–650 goes to _0, 650–1300 to _1, and the remainder
        // to _2.
        if (length > i2) {
            int i3 = i * i2;
            int i4 = (i + 1) * i2;
            Log.i("devmeng", "分割的阅读内容 index startIndex = " + i3);
            Log.i("devmeng", "分割的阅读内容 index endIndex = " + i4);
            Log.i("devmeng", "分割的阅读内容 index contentLength = " + length);
            // When the end would run past the text, the rest is stored and recursion ends; text of
            // exactly 1300 characters still reaches an empty final call.
            if (i4 > length) {
                String substring = str.substring(i3);
                Log.i("devmeng", "分割的阅读内容 直接存储剩余部分 = " + substring);
                this.segments.put("assistant_" + i, substring);
                return;
            }
            String substring2 = str.substring(i3, i4);
            Log.i("devmeng", "分割的阅读内容 index startContent = " + substring2);
            Log.i("devmeng", "分割的阅读内容 index mapId = " + ("assistant_" + i));
            this.segments.put("assistant_" + i, substring2);
            splitContent(i + 1, str);
            return;
        }
        // Text of 650 characters or fewer becomes a single segment, and older keys are never
        // cleared.
        this.segments.put("assistant_" + i, str);
    }

    public interface CompletionListener {
    }
}
