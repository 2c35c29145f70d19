/*
 * Reads a streamed chat response of AiDoubaoChatApiStreamResult chunks as an OkHttp Callback and
 * converts each chunk's first choice into an AiBaiduChatStreamResult, so the view receives the
 * same result type that AiChatManage$1 delivers. The caller's contentBuilder accumulates every
 * delta. When a chunk ends with finish reason "stop", that full text goes to
 * presenter.shouldClearHistory to set need_clear_history. Data payloads containing "[DONE]" are
 * skipped, any other non-empty line is reported as Failure and logged, and request or read
 * failures reach the view as in AiChatManage$1.
 */
package com.lorvozo.libaippt.mgr;

import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.privatro.baselib.entities.AiBaiduChatStreamResult;
import com.privatro.baselib.entities.AiDoubaoChatApiStreamResult;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.presenters.PresenterTask;

import app.aitool.model.ResultCode;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.AppGlobals;
import json.JsonParser;

public final class AiChatManage$2
    implements Callback
{
    public final AiChatPresenter presenter;
    public final List history;
    public final JsonParser gson;
    /**
     * Supplied by the caller and appended to across all chunks of this response; nothing here
     * resets it, so any text already in it is included when shouldClearHistory checks the answer.
     */
    public final StringBuilder contentBuilder;

    public AiChatManage$2(AiChatPresenter presenter, List history, JsonParser gson, StringBuilder contentBuilder)
    {
        this.presenter = presenter;
        this.history = history;
        this.gson = gson;
        this.contentBuilder = contentBuilder;
    }

    @Override
    public final void onFailure(Call call, IOException e)
    {
        Log.d("wdc", "onFailure");
        e.printStackTrace();
        Contact.AiAnswerDataView view = presenter.view;
        if (view != null) {
            view.onAiAnswerResult(ResultCode.Failure.code, null, "", e.toString(), history);
        }
    }

    @Override
    public final void onResponse(Call call, Response response)
    {
        Log.d("wdc", "onResponse");
        ResponseBody body = response.body();
        if (body != null)
        {
            try (BufferedReader reader = new BufferedReader(body.charStream()))
            {
                for (;;)
                {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    if (!TextUtils.isEmpty(line)) {
                        if (line.contains("data:"))
                        {
                            int i = line.indexOf(":");
                            // bool is only read to set need_clear_history to true.
                            boolean bool = true;
                            String data = line.substring(i + 1).trim();
                            // A payload containing "[DONE]" is neither parsed nor reported, so it
                            // produces no callback.
                            if (!data.contains("[DONE]"))
                            {
                                AiDoubaoChatApiStreamResult doubaoResult = (AiDoubaoChatApiStreamResult)gson.fromJson(data, new AiChatManage$2$1().getType());
                                // Chunks with no view, no parse result or no choices are dropped,
                                // and their deltas are not added to contentBuilder either.
                                if ((presenter.view != null) && (doubaoResult != null) && (doubaoResult.getChoices() != null))
                                {
                                    AiBaiduChatStreamResult chatResult = new AiBaiduChatStreamResult();
                                    // Only the first choice is read; any further choices are
                                    // ignored.
                                    AiDoubaoChatApiStreamResult.ChoicesBean choice = (AiDoubaoChatApiStreamResult.ChoicesBean)doubaoResult.getChoices().get(0);
                                    if (choice.getDelta() != null) {
                                        contentBuilder.append(choice.getDelta().getContent());
                                    }
                                    String content;
                                    // The view gets only this chunk's delta, not the accumulated
                                    // text: deltas "Hel" then "lo" arrive as two results while
                                    // contentBuilder holds "Hello".
                                    if (choice.getDelta() != null) {
                                        content = choice.getDelta().getContent();
                                    } else {
                                        content = "";
                                    }
                                    chatResult.result = content;
                                    // An intermediate chunk has a null finish reason, which
                                    // matches none of these. "stop",
                                    // "content_filter" and "length" all end the answer; only the
                                    // last two mark it truncated.
                                    chatResult.is_end = ("stop".equals(choice.getFinish_reason()) || "content_filter".equals(choice.getFinish_reason()) || "length".equals(choice.getFinish_reason()));
                                    chatResult.is_truncated = ("content_filter".equals(choice.getFinish_reason()) || "length".equals(choice.getFinish_reason()));
                                    // The complete accumulated answer is logged once the chunk
                                    // with finish reason "stop" arrives.
                                    if ("stop".equals(choice.getFinish_reason())) {
                                        Log.e("zzz", "onResponse: " + contentBuilder);
                                    }
                                    // content_filter always sets the flag. stop sets it only if
                                    // shouldClearHistory accepts the accumulated text, and
                                    // short-circuiting means that method is called only for stop.
                                    // length and null give false.
                                    if (("content_filter".equals(choice.getFinish_reason())) || (("stop".equals(choice.getFinish_reason())) && (presenter.shouldClearHistory(contentBuilder.toString()))))
                                    {
                                        chatResult.need_clear_history = bool;
                                    }
                                    else
                                    {
                                        chatResult.need_clear_history = false;
                                    }
                                    Log.e("zzz", "违规值: " + chatResult.need_clear_history);
                                    // Passed through unchanged, so the view can tell length from
                                    // content_filter.
                                    chatResult.finish_reason = choice.getFinish_reason();
                                    // presenter.view is re-read here; it was checked non-null in
                                    // the condition above.
                                    presenter.view.onAiAnswerResult(ResultCode.Success.code, chatResult, chatResult.result, "返回成功", history);
                                }
                            }
                        }
                        else
                        {
                            // Unlike AiChatManage$1, no error code is parsed: every non-data line
                            // posts PresenterTask(this, 8) to the view context's main executor and
                            // reports Failure.
                            Contact.AiAnswerDataView view = presenter.view;
                            if (view != null)
                            {
                                ContextCompat.getMainExecutor(view.getViewContext()).execute(new PresenterTask(this, 8));
                                presenter.view.onAiAnswerResult(ResultCode.Failure.code, null, "", "返回失败", history);
                            }
                            // Logged under the same "baidubce" tag whether or not a view is
                            // attached.
                            UserManage.reportLog(AppGlobals.context, "baidubce", "&msg=" + line);
                        }
                    }
                }
            }
            catch (IOException e)
            {
                Log.d("wdc", "responseBody.charStream()" + e.getMessage());
                e.printStackTrace();
                Contact.AiAnswerDataView view = presenter.view;
                if (view != null) {
                    // An exception without a message counts as another read error. A "stream was reset:
                    // CANCEL" reset is reported as Failure; other read errors are reported as
                    // NetworkError.
                    if (e.getMessage() != null && e.getMessage().contains("stream was reset: CANCEL")) {
                        presenter.view.onAiAnswerResult(ResultCode.Failure.code, null, "", "返回失败", history);
                    } else {
                        view.onAiAnswerResult(ResultCode.NetworkError.code, null, "", "返回失败", history);
                    }
                }
            }
            // Reached after end of stream or a handled read error.
            body.close();
        }
    }
}
