package app.jobs;

import android.net.Uri;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultCallback;

import com.alibaba.dashscope.threads.runs.DefaultAssistantEventHandler;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.metasearchaichat.ui.fragments.ChatFragment;
import com.vladsch.flexmark.html2md.converter.CustomHtmlNodeRenderer;
import com.vladsch.flexmark.html2md.converter.HtmlMarkdownWriter;
import com.vladsch.flexmark.html2md.converter.HtmlNodeConverterContext;
import com.vladsch.flexmark.html2md.converter.internal.HtmlConverterCoreNodeRenderer;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;
import okhttp3.sse.EventSources;

import core.SelectorTask;
import dom.HtmlElement;
import dom.HtmlNode;
import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * One adapter object for several callback interfaces; the type target is cast to depends on which
 * method is used.
 */
public final class EventAdapter implements CallbackToFutureAdapter.Resolver, FlowableOnSubscribe, ActivityResultCallback, CustomHtmlNodeRenderer, EventSource.Factory {
    public final Object target;

    public EventAdapter(Object obj) {
        this.target = obj;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public String attachCompleter(CallbackToFutureAdapter.Completer completer) {
        VideoEncoderSession session = (VideoEncoderSession) this.target;
        // The session keeps this completer to finish its ready-to-release future.
        session.readyToReleaseCompleter = completer;
        return "ReadyToReleaseFuture " + session;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        ChatFragment chatFragment = (ChatFragment) this.target;
        Uri uri = (Uri) obj;
        // A null uri or a path that cannot be resolved is ignored without feedback.
        if (uri != null) {
            String path = FileUtils.getPathFromUri(uri);
            if (!TextUtils.isEmpty(path)) {
                // Each pick creates a new cached thread pool, and nothing here shuts it down.
                Executors.newCachedThreadPool().submit(new SelectorTask(4, chatFragment, path));
            }
        }
    }

    @Override // okhttp3.sse.EventSource.Factory
    public EventSource newEventSource(Request request, EventSourceListener eventSourceListener) {
        // Builds the event source from the OkHttpClient held as target.
        return EventSources.a((OkHttpClient) this.target, request, eventSourceListener);
    }

    @Override // com.vladsch.flexmark.html2md.converter.CustomHtmlNodeRenderer
    public void render(HtmlNode node, HtmlNodeConverterContext htmlNodeConverterContext, HtmlMarkdownWriter htmlMarkdownWriter) {
        HtmlConverterCoreNodeRenderer.o(htmlMarkdownWriter, htmlNodeConverterContext, (HtmlConverterCoreNodeRenderer) this.target, (HtmlElement) node);
    }

    @Override // io.reactivex.FlowableOnSubscribe
    public void subscribe(FlowableEmitter flowableEmitter) {
        DefaultAssistantEventHandler.b((DefaultAssistantEventHandler) this.target, flowableEmitter);
    }
}
