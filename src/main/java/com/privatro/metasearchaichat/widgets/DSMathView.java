/*
 * Renders chat answers that contain Markdown and LaTeX inside a WebView. The WebView loads a
 * bundled HTML page, toMathHtml turns the text into HTML, and the result goes to the page's
 * setLatex function as a quoted string. setText, print and printAnswer act only once loaded is
 * true. Before that, and while an entity is still printing, each posts a small Runnable on the
 * main-thread handler that calls the same method again 100 ms later, cancelling the task it
 * replaces. print and printAnswer share the pendingPrint and pendingLatex slots, and they use the
 * entity's isPrinting and isPrintFinish flags to avoid overlapping renders.
 */
package com.privatro.metasearchaichat.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import app.debug.ChatLatexCallback;
import app.debug.DsMathWebClient;

import app.aitool.model.SymbolKey;
import app.dialogue.DialogueListener;
import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.utils.MarkdownRenderer;
import com.vladsch.flexmark.html.HtmlRenderer;
import com.vladsch.flexmark.parser.Parser;

import logging.Logger2;

import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
public class DSMathView extends WebView {

    /**
     * Retry queued while an entity is already printing. Both print and printAnswer store here, so
     * a call to either one cancels the other's queued retry.
     */
    public Runnable pendingPrint;
    public ActionMode actionMode;
    /**
     * Raw answer from the last print or printAnswer, taken before HTML conversion; setText does
     * not update it.
     */
    public String lastText;
    /**
     * Retry queued while the page is not loaded, shared by print and printAnswer in the same way
     * as pendingPrint.
     */
    public Runnable pendingLatex;
    /**
     * Gates setText, print, printAnswer and setTextSize; while it is false they keep rescheduling
     * instead of calling into the page.
     */
    public boolean loaded;
    /**
     * setText's own load-wait task, kept so that a newer call replaces it; for example, two calls
     * before loading render only the second entity.
     */
    public LatexRenderTask pendingRender;
    /**
     * Bound to the main looper, so every retry runs on the UI thread, where WebView calls must be
     * made.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public static final int defaultIndex = 0;

    public DSMathView(Context context) {
        this(context, null);
    }

    public DSMathView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * JavaScript is enabled before the page loads so its functions can later be called through
     * evaluateJavascript; the web client is given this view.
     */
    public DSMathView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new DsMathWebClient(this));
        loadUrl("file:///android_asset/mathview/DSMathView.html");
    }

    /**
     * Static entry to the private setStyle. The callback receives the string result of setStyle(),
     * and the call does not wait for loaded.
     */
    public static void applyStyle(DSMathView mathView, ValueCallback<String> callback) {
        mathView.setStyle(callback);
    }

    private void setStyle(ValueCallback<String> callback) {
        Logger2.e("mvk 设置setStyle");
        evaluateJavascript("setStyle()", callback);
    }

    /**
     * Converts Markdown to page HTML and treats null input as empty. It trims outer line breaks,
     * then swaps each SymbolKey name for its value so that parsing and the tag rewrites see the
     * value. Next it renders with the shared flexmark parser and renderer and rewrites the HTML:
     * newlines become <br/> first so later rules can collapse <br/> around blocks, paragraphs and
     * h1-h5 become div (headings wrapped in strong), and href attributes are removed from links.
     * Finally the SymbolKey values are swapped back.
     */
    public static String toMathHtml(String mkContent) {
        if (mkContent == null) {
            mkContent = "";
        }
        // 去除文本两端的换行
        mkContent = mkContent.replaceAll("^[\n\r]+|[\n\r]+$", "");
        for (SymbolKey entry : SymbolKey.values()) {
            mkContent = mkContent.replace(entry.name, entry.value);
        }
        if (MarkdownRenderer.instance == null) MarkdownRenderer.instance = new MarkdownRenderer();
        HtmlRenderer renderer = MarkdownRenderer.instance.renderer;
        Parser parser = MarkdownRenderer.instance.parser;
        // Without a renderer or a parser, the text skips Markdown and only goes through the string
        // rewrites below.
        if (renderer != null && parser != null) {
            mkContent = renderer.render(parser.parse(mkContent));
        } else {
            Logger2.e("mvk markdownToHtml_step2");
        }
        // 替换空行处理
        mkContent = mkContent.replace("\n", "<br/>").replace("<br />", "<br/>")
                .replace("<p>", "<div>").replace("</p>", "</div>")
                .replace("<br/><div>", "<div>")
                // 内部用<strong> 代替<h> 也加粗
                .replace("<h1>", "<div><strong>").replace("</h1>", "</strong></div>")
                .replace("<h2>", "<div><strong>").replace("</h2>", "</strong></div>")
                .replace("<h3>", "<div><strong>").replace("</h3>", "</strong></div>")
                .replace("<h4>", "<div><strong>").replace("</h4>", "</strong></div>")
                .replace("<h5>", "<div><strong>").replace("</h5>", "</strong></div>")
                .replace("<br/><br/>", "<br/>").replace("<hr /><br/><strong>", "<hr /><strong>")
                .replace("<ol><br/><li><br/><strong>", "<ol><li><strong>")
                .replace("<ul><br/><li>", "<ul><li>")
                .replace("><br/><li>", "><li>")
                .replace("<li><br/><strong>", "<li><strong>")
                .replace("</ul><br/><strong>", "</ul><strong>")
                .replace("<br/>：", "：<br/>")
                // 表格中存在的换行符
                .replace("<table><br/>", "<table>").replace("<br/><tr>", "<tr>")
                // 去除闭合标签后的连续换行，例如</i><br/><br/><strong>
                .replaceAll("(</[^>]+>)\\s*(<br/?>|\\n)+", "$1")
                // 去掉<a>标签中的href属性
                .replaceAll("(<a\\s+)([^>]*?)(href\\s*=\\s*[\"'][^\"']*[\"'])", "$1$2");
        // A leading or trailing "<br/>" is five characters, and at most one is stripped at each
        // end. For example, if rendering gives "<p>a</p>\n<p>b</p>\n", the rewrites above already
        // yield "<div>a</div><div>b</div>".
        if (mkContent.startsWith("<br/>")) {
            mkContent = mkContent.substring(5);
        }
        if (mkContent.endsWith("<br/>")) {
            mkContent = mkContent.substring(0, mkContent.length() - 5);
        }
        for (SymbolKey entry : SymbolKey.values()) {
            mkContent = mkContent.replace(entry.value, entry.name);
        }
        // Every occurrence of xlongequal becomes stackrel, and a <br/> followed by a newline loses
        // the newline.
        mkContent = mkContent.replace("xlongequal", "stackrel").replace("<br/>\n", "<br/>");
        return mkContent;
    }

    /**
     * Renders the whole answer at once with no isPrinting bookkeeping. Before the page loads it
     * retries every 100 ms through LatexRenderTask, and a null or empty answer renders as an empty
     * string.
     */
    public final void setText(ChatDialogueEntity entity, DialogueListener listener) {
        if (loaded) {
            String content = TextUtils.isEmpty(entity.getAnswer()) ? "" : entity.getAnswer();
            String safeLatex = JSONObject.quote(toMathHtml(content));
            Logger2.e("mvk safeLatex=" + safeLatex);
            // toMathHtml 方法处理 ，JSONObject.quote(答案) 避免安全问题
            evaluateJavascript("setLatex(" + safeLatex + ");", new app.debug.MathRenderCallback(entity, listener, this));
        } else {
            if (pendingRender != null) {
                handler.removeCallbacks(pendingRender);
            }
            pendingRender = new LatexRenderTask(entity, listener, this);
            handler.postDelayed(pendingRender, 100);
        }
    }

    /**
     * Streaming render keyed on the entity flags. The first call sets isPrinting and sends the
     * text. Later calls retry every 100 ms while isPrinting stays true, and once isPrintFinish is
     * set they only cancel the queued retry. The callback goes to the render callback and to each
     * retry task.
     */
    public final void print(ChatDialogueEntity entity, DialogueListener listener, PrintCallback callback) {
        if (loaded) {
            if (!entity.isPrinting) {
                entity.isPrinting = true;
                //标记打印完成。
                if (entity.isLastPrint) {
                    entity.isPrintFinish = true;
                    // Drops every queued task on this handler, including setText's pending render
                    // and retries for other entities, so no queued retry runs after the final text
                    // is sent.
                    handler.removeCallbacksAndMessages(null);
                }
                String content = TextUtils.isEmpty(entity.getAnswer()) ? "" : entity.getAnswer();
                lastText = content;
                String safeDBLatex = JSONObject.quote(toMathHtml(content));
                Logger2.e("mvk safeDBLatex=" + safeDBLatex);
                evaluateJavascript("setLatex(" + safeDBLatex + ");", new MathRenderCallback(entity, listener, callback, this));
            } else {
                //已经正在打印中
                if (!entity.isPrintFinish) {
                    Logger2.e("mvk  打印中开始等待");
                    if (pendingPrint != null) {
                        handler.removeCallbacks(pendingPrint);
                    }
                    pendingPrint = new LatexPrintTask(entity, listener, callback, this);
                    handler.postDelayed(pendingPrint, 100);
                } else {
                    handler.removeCallbacks(pendingPrint);
                }
            }
        } else {
            //未加载完成
            if (!entity.isPrintFinish) {
                // Only unfinished entities wait for the page; a finished one is dropped while the
                // page is unloaded.
                if (null != pendingLatex) {
                    handler.removeCallbacks(pendingLatex);
                }
                pendingLatex = new LatexPendingTask(entity, listener, callback, this);
                handler.postDelayed(pendingLatex, 100);
            }
        }
    }

    /**
     * Same flow as print, with three differences: completion is keyed on sdkBackFinish instead of
     * isLastPrint, there is no PrintCallback, and retries use PrintRetryTask and PendingPrintTask
     * in the same shared slots.
     */
    public final void printAnswer(ChatDialogueEntity entity, DialogueListener listener) {
        if (loaded) {
            if (!entity.isPrinting) {
                entity.isPrinting = true;
                //标记打印完成。
                if (entity.sdkBackFinish) {
                    entity.isPrintFinish = true;
                    handler.removeCallbacksAndMessages(null);
                }
                String content = TextUtils.isEmpty(entity.getAnswer()) ? "" : entity.getAnswer();
                lastText = content;
                evaluateJavascript("setLatex(" + JSONObject.quote(toMathHtml(content)) + ");", new ChatLatexCallback(entity, listener, this));
            } else {
                //已经正在打印中
                if (!entity.isPrintFinish) {
                    Logger2.e("mvk  打印中开始等待");
                    if (pendingPrint != null) {
                        handler.removeCallbacks(pendingPrint);
                    }
                    pendingPrint = new PrintRetryTask(entity, listener, this);
                    handler.postDelayed(pendingPrint, 100);
                } else {
                    handler.removeCallbacks(pendingPrint);
                }
            }
        } else {
            //未加载完成
            if (!entity.isPrintFinish) {
                if (null != pendingLatex) {
                    handler.removeCallbacks(pendingLatex);
                }
                pendingLatex = new PendingPrintTask(entity, listener, this);
                handler.postDelayed(pendingLatex, 100);
            }
        }
    }

    public String getText() {
        // Returns an empty string rather than null before anything has printed.
        if (TextUtils.isEmpty(lastText)) {
            return "";
        }
        return lastText;
    }

    /**
     * The size is placed inside single quotes unescaped, so it must not contain a quote. When not
     * yet loaded it retries every 100 ms until loaded becomes true.
     */
    public void setTextSize(String size) {
        if (TextUtils.isEmpty(size)) {
            return;
        }
        if (loaded) {
            Logger2.e("mvk 已加载完毕，可以设置");
            evaluateJavascript("setTextSize('" + size + "')", null);
        } else {
            Logger2.e("mvk 等待100毫秒");
            // Uses the view's own postDelayed rather than handler, so removeCallbacksAndMessages
            // in print or printAnswer does not cancel it; each early call starts its own chain of
            // retries.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    DSMathView.this.setTextSize(size);
                }
            }, 100);
        }
    }

    @Override
    public final ActionMode startActionMode(ActionMode.Callback callback, int type) {
        ActionMode actionMode = super.startActionMode(callback, type);
        if (actionMode != null && (type == ActionMode.TYPE_FLOATING || type == ActionMode.TYPE_PRIMARY)) {
            this.actionMode = actionMode;
        }
        return actionMode;
    }

    @Override
    @Deprecated
    public final ActionMode startActionMode(ActionMode.Callback callback) {
        // This legacy overload stores any non-null mode.
        ActionMode actionMode = super.startActionMode(callback);
        if (actionMode != null) {
            this.actionMode = actionMode;
        }
        return actionMode;
    }

    /**
     * Completion hook that print hands to its render callback and to LatexPendingTask and
     * LatexPrintTask.
     */
    public interface PrintCallback {
        void onFinish();
    }
}
