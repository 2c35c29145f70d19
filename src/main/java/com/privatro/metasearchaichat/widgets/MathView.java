/*
 * Shows streamed AI chat answers in a WebView that loads a local HTML page, typing them out one
 * character at a time. appendContent adds each chunk to fullText and, if typing is idle, posts
 * typingRunnable on the handler. Each tick renders a prefix one character longer through
 * renderLatex, which calls the page's setLatex, and then reschedules itself 50–100 ms later. The
 * typing ends once all text is shown and the AI is marked finished, or when manualStop is set. It
 * then may save the dialogue to the database, renders the full text, reports to streamListener and
 * resets. renderLatex and setTextSize retry every 100 ms until pageLoaded is set from outside this
 * class.
 */
package com.privatro.metasearchaichat.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ActionMode;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.app.AppInitializer;

import chat.ChatStateLock;

import app.chatrecord.ChatRecordDao;
import app.chatrecord.DatabaseManager;

import com.privatro.baselib.entities.ChatDialogueEntity;

import app.debug.MathWebClient;

import logging.Logger2;

import java.util.Random;

@SuppressLint("SetJavaScriptEnabled")
public class MathView extends WebView {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Created without a Looper argument, so ticks run on the looper of the thread that constructs
     * the view.
     */
    public final Handler handler = new Handler();
    public final Random random = new Random();
    /**
     * fullText holds everything received for the current answer, and charIndex counts how many of
     * its characters are already rendered.
     */
    public String fullText = "";
    public int charIndex;
    public Boolean isWriting = false;
    public Boolean manualStop = false;
    public Boolean aiFinished = false;
    public ChatDialogueEntity dialogue;
    // 构造函数
    public MathView(Context context) {
        this(context, null);
    }

    public MathView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MathView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getSettings().setJavaScriptEnabled(true); // 启用 JavaScript
        setWebViewClient(new MathWebClient(this));
        loadUrl("file:///android_asset/mathview/mathview.html"); // 本地HTML文件路径
    }

    public void setActionBarListener(ActionBarListener listener) {


    }

    public interface ActionBarListener {
        void onActionBarClick();
    }

    /**
     * Holds the mode from the latest startActionMode call for getCurrentActionMode; it is null
     * until a mode starts.
     */
    @Nullable
    public ActionMode actionMode;

    public ActionMode getCurrentActionMode() {
        return actionMode;
    }

    @Override
    public final ActionMode startActionMode(ActionMode.Callback callback) {
        actionMode = super.startActionMode(callback);
        return actionMode;
    }

    @Override
    public final ActionMode startActionMode(ActionMode.Callback callback, int type) {
        actionMode = super.startActionMode(callback, type);
        return actionMode;
    }


    @NonNull
    public Runnable typingRunnable = new Runnable() {
        @Override
        public void run() {
            isWriting = true;
            // && binds tighter than ||, so this reads as (all text shown and AI finished) or
            // manualStop; a manual stop ends typing even mid-text.
            if (charIndex >= fullText.length() && aiFinished || manualStop) {
                // 仅在聊天状态锁上同步
                synchronized (ChatStateLock.getInstance()) {
                }
                // Nothing was rendered yet, so state is reset with no save, render or listener
                // call.
                if (charIndex == 0) {
                    synchronized (ChatStateLock.getInstance()) {
                    }
                    manualStop = isWriting = false;
                    fullText = "";
                    charIndex = 0;
                    handler.removeCallbacks(typingRunnable);
                } else {
                    if (persistEnabled) {
                        if (manualStop || aiFinished) {
                            synchronized (ChatStateLock.getInstance()) {
                            }
                            // The trimmed full text is saved; a content_filter finish reason
                            // replaces it with a fixed reply.
                            dialogue.setAnswer(fullText.trim());
                            if ("content_filter".equals(finishReason)) {
                                dialogue.setAnswer("这个问题暂时无法回答，让我们换个话题聊聊吧。");
                            }
                            DatabaseManager manager = DatabaseManager.getInstance(AppInitializer.getCurrentActivity());
                            SQLiteDatabase database = manager.safeGetDatabase();
                            AppInitializer.getCurrentActivity();
                            new ChatRecordDao(database).saveRecord(dialogue);
                        }
                    }
                    // The full text is rendered at once, and state is cleared only in the callback
                    // after the page finishes, so isWriting stays true until then.
                    renderLatex(fullText, value -> {
                        synchronized (ChatStateLock.getInstance()) {
                        }
                        streamListener.onContentUpdate(fullText, true, manualStop);
                        manualStop = isWriting = false;
                        fullText = "";
                        charIndex = 0;
                        handler.removeCallbacks(typingRunnable);
                    });
                }

            } else {
                synchronized (ChatStateLock.getInstance()) {
                }
                if (charIndex < fullText.length()) {
                    // The prefix grows by one character per tick; e.g. fullText "abc" with
                    // charIndex 1 renders "ab", then charIndex becomes 2.
                    String newText = fullText.substring(0, charIndex + 1);
                    renderLatex(newText, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            // The index and the next tick advance only after the page returns, so
                            // renders never overlap.
                            charIndex++;
                            if (streamListener != null) {
                                streamListener.onContentUpdate(fullText, false, manualStop);
                            }
                            // nextInt(51) yields 0–50, so each delay is 50–100 ms.
                            int delay = random.nextInt(51) + 50;
                            handler.postDelayed(typingRunnable, delay);
                        }
                    });
                } else {
                    // 如果charIndex达到文本长度，继续循环，等待新内容
                    int delay = random.nextInt(51) + 50;
                    // Caught up but not finished: the loop keeps polling for new chunks.
                    handler.postDelayed(typingRunnable, delay);
                }
            }

        }
    };

    public final void renderLatex(String latexText, ValueCallback<String> callback) {
        if (pageLoaded) {
            String data = latexText;

            // The longest backslash runs are replaced first, so any run of one to four backslashes
            // becomes one lanvanorLine marker, and five become two. Newlines become lanvanorBr,
            // and apostrophes become &apos; so they cannot end the single-quoted JavaScript
            // argument.
            data = data.replace("\n", "lanvanorBr").replace("\\\\\\\\", "lanvanorLine").replace("\\\\\\", "lanvanorLine").replace("\\\\", "lanvanorLine").replace("\\", "lanvanorLine").replace("'", "&apos;");
            evaluateJavascript("setLatex('" + data + "','" + new String("lanvanorLine") + "','" + new String("lanvanorBr") + "')", callback);
        } else {
            String finalLatexText = latexText;
            // Retries with no limit every 100 ms, keeping the callback until a render actually
            // happens.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    renderLatex(finalLatexText, callback);
                }
            }, 100);
        }

    }

    public boolean pageLoaded = false;

    /**
     * Every call overwrites the dialogue, the save flag, the finish flag, the finish reason and
     * the listener, so the values from the latest call apply when typing ends.
     */
    public final void appendContent(ChatDialogueEntity content, boolean isSave, String content1, Boolean isAiCreateFinish, String finishReason, StreamListener streamListener) {
        this.streamListener = streamListener;
        aiFinished = isAiCreateFinish;
        persistEnabled = isSave;
        this.dialogue = content;
        this.finishReason = finishReason;
        this.fullText += content1;

        Log.e("wdc", "isAiCreateFinish: " + aiFinished + ",isWritering=" + isWriting);
        if (isWriting) {
            return;
        }

        // A fresh typing run starts from the beginning of fullText.
        charIndex = 0;
        // Marked at once, so a chunk that comes before the typing starts joins it, not a second one.
        isWriting = true;
        handler.post(typingRunnable);
    }

    public StreamListener streamListener;
    public String finishReason;
    public boolean persistEnabled;

    public interface StreamListener {
        void onContentUpdate(String text, boolean isAiFinish, boolean manualStop);
    }

    private void setStyle(@Nullable ValueCallback<String> callback) {
        String script = "setStyle()";
        evaluateJavascript(script, callback);  // 处理返回结果
    }

    /**
     * Setting true makes the next tick end typing and render whatever fullText holds.
     */
    public void setManualStop(Boolean manualStop) {
        this.manualStop = manualStop;
    }

    public void setTextSize(String val) {
        // Null or empty sizes are ignored; otherwise it retries every 100 ms until the page is
        // loaded.
        if (TextUtils.isEmpty(val)) return;
        if (pageLoaded) {
            Logger2.e("wdc 已加载完毕，可以设置" );
            applyTextSize(val);
        } else {
            Logger2.e("wdc 等待100毫秒" );
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setTextSize(val);
                }
            }, 100);
        }

    }

    public final void applyTextSize(String val) {
        Logger2.e("wdc mathview_excuteSizeCommand="+ val);
        // val is placed inside the single-quoted JavaScript argument as is.
        String script = "setTextSize('" + val + "')";
        evaluateJavascript(script, null);
    }
}
