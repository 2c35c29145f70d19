/*
 * Singleton that owns the TextToSpeech engine and the text segments read aloud. initTts replaces
 * the engine and passes the text to TtsInitListener, which speaks it once the engine is ready.
 * splitContent fills segments, and after each segment finishes, TtsProgressListener advances
 * playIndex and reads the next one.
 */
package com.privatro.baselib.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.HashMap;
import java.util.Locale;

public final class TtsManager {
    public static volatile TtsManager instance;
    public final Context context;
    /**
     * Keys are "assistant_" plus a segment index; TtsProgressListener looks up the next index
     * here.
     */
    public final HashMap<String, String> segments;
    public TextToSpeech tts;
    public String pendingText;
    /** The whole text to read aloud, before it is split into segments. */
    public String content;
    /**
     * Index of the segment being spoken; TtsProgressListener increments it on each onDone.
     */
    public int playIndex;
    public CompletionListener listener;

    public TtsManager(Context context) {
        this.context = context;
        this.segments = new HashMap<>();
        initTts("");
    }

    /**
     * Only the first call's context is kept; later calls return the same instance until release
     * clears it.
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

    /**
     * Does nothing if no engine exists; otherwise clearing instance makes the next getInstance
     * build a fresh manager and engine.
     */
    public final void release() {
        TextToSpeech textToSpeech = this.tts;
        if (textToSpeech != null) {
            textToSpeech.stop();
            this.tts.shutdown();
            instance = null;
        }
    }

    public final void initTts(String text) {
        try {
            // Each call shuts the previous engine down before replacing tts.
            if (this.tts != null) {
                this.tts.shutdown();
            }
            this.tts = new TextToSpeech(this.context, new TtsInitListener(this, Locale.CHINA, text));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits content into 650-character chunks under "assistant_"+index, starting at index.
     */
    public final void splitContent(int index, String content) {
        // With 1500 characters from index 0, assistant_0 gets 0 to 650, assistant_1 gets 650 to
        // 1300, and assistant_2 gets the last 200. With exactly 1300 characters, the last key gets
        // an empty string, which TtsProgressListener treats as the end. content must be non-null.
        int length = content.length();
        int chunkSize = 650;
        if (length > chunkSize) {
            int startIndex = index * chunkSize;
            int endIndex = (index + 1) * chunkSize;
            Log.i("devmeng", "分割的阅读内容 index startIndex = " + startIndex);
            Log.i("devmeng", "分割的阅读内容 index endIndex = " + endIndex);
            Log.i("devmeng", "分割的阅读内容 index contentLength = " + length);
            if (endIndex > length) {
                String rest = content.substring(startIndex);
                Log.i("devmeng", "分割的阅读内容 直接存储剩余部分 = " + rest);
                this.segments.put("assistant_" + index, rest);
                return;
            }
            String chunk = content.substring(startIndex, endIndex);
            Log.i("devmeng", "分割的阅读内容 index startContent = " + chunk);
            Log.i("devmeng", "分割的阅读内容 index mapId = " + ("assistant_" + index));
            this.segments.put("assistant_" + index, chunk);
            splitContent(index + 1, content);
            return;
        }
        this.segments.put("assistant_" + index, content);
    }

    public interface CompletionListener {
    }
}
