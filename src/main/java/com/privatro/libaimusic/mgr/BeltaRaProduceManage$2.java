/*
 * Handles a streamed chat response in the choices/delta format for BeltaRaProduceManage. It
 * converts each chunk into an AiBaiduChatStreamResult, so the view receives one entity type for
 * both stream formats. Each chunk's delta text is added to the shared answerText. When a chunk
 * carries the stop finish reason, the accumulated text goes to manager.checkViolation, whose
 * result, together with content_filter, decides whether the view is told to clear history.
 * Non-empty lines without "data:" are all treated as errors, and onFailure and read errors report
 * Failure or NetworkError.
 */
package com.privatro.libaimusic.mgr;

import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.widget.e1_2;
import androidx.core.content.ContextCompat;

import com.privatro.baselib.entities.AiBaiduChatStreamResult;
import com.privatro.baselib.entities.AiDoubaoChatApiStreamResult;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;

import app.aitool.model.ResultCode;

import config.Settings;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.List;

import json.JsonParser;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class BeltaRaProduceManage$2 implements Callback {
    public final BeltaRaProduceManage manager;
    public final List history;
    public final JsonParser gson;
    /**
     * Supplied by the caller and appended to on each chunk that reaches the view, so by the stop
     * chunk it holds every delta text seen in this response.
     */
    public final StringBuilder answerText;

    public BeltaRaProduceManage$2(BeltaRaProduceManage manager, List history, JsonParser gson, StringBuilder answerText) {
        this.manager = manager;
        this.history = history;
        this.gson = gson;
        this.answerText = answerText;
    }

    /**
     * Reached when no response could be read; reports Failure with a null entity, empty text and
     * the exception's toString() as the message.
     */
    @Override
    public final void onFailure(Call call, IOException e) {
        Log.d("wdc", "onFailure");
        e.printStackTrace();
        Contact.BeltaRaProduceDataView beltaRaProduceDataView = this.manager.dataView;
        if (beltaRaProduceDataView != null) {
            beltaRaProduceDataView.onMusicWordsResult(ResultCode.Failure.code, null, "", e.toString(), this.history);
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        Log.d("wdc", "onResponse");
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            // Lines are handled one by one as they arrive, and the loop ends only when readLine()
            // returns null or throws.
            try (BufferedReader bufferedReader = new BufferedReader(responseBody.charStream())) {
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line != null) {
                        if (!TextUtils.isEmpty(line)) {
                            if (line.contains("data:")) {
                                // Text after the first colon, trimmed: for data:[DONE],
                                // indexOf(":") is 4 and substring(5) is "[DONE]", which the next
                                // check skips, so the end marker produces no report.
                                line = line.substring(line.indexOf(":") + 1).trim();
                                if (!line.contains("[DONE]")) {
                                    AiDoubaoChatApiStreamResult apiStreamResult = (AiDoubaoChatApiStreamResult) this.gson.fromJson(line, new BeltaRaProduceManage$2$1().getType());
                                    // A result is built only when a view is attached and the chunk
                                    // parsed with a choices list; otherwise the chunk is dropped
                                    // and its text never reaches answerText.
                                    if (this.manager.dataView != null && apiStreamResult != null && apiStreamResult.getChoices() != null) {
                                        AiBaiduChatStreamResult entity = new AiBaiduChatStreamResult();
                                        // Only the first choice is read.
                                        AiDoubaoChatApiStreamResult.ChoicesBean choicesBean = (AiDoubaoChatApiStreamResult.ChoicesBean) apiStreamResult.getChoices().get(0);
                                        // Appended after the null check on the delta, so answerText
                                        // already includes this chunk when the violation check
                                        // runs below, and a missing delta adds nothing.
                                        entity.result = choicesBean.getDelta() != null ? choicesBean.getDelta().getContent() : "";
                                        this.answerText.append(entity.result);
                                        // The finish reason maps to flags: stop gives is_end true
                                        // and is_truncated false, length and content_filter give
                                        // both true, and a null or other reason leaves both false.
                                        boolean z = "stop".equals(choicesBean.getFinish_reason()) || "content_filter".equals(choicesBean.getFinish_reason()) || "length".equals(choicesBean.getFinish_reason());
                                        entity.is_end = z;
                                        z = "content_filter".equals(choicesBean.getFinish_reason()) || "length".equals(choicesBean.getFinish_reason());
                                        entity.is_truncated = z;
                                        if ("stop".equals(choicesBean.getFinish_reason())) {
                                            Log.e("zzz", "onResponse: " + this.answerText);
                                        }
                                        // need_clear_history is true for content_filter, or for
                                        // stop when checkViolation returns true for the whole
                                        // accumulated answer; length never sets it.
                                        if ("content_filter".equals(choicesBean.getFinish_reason()) || ("stop".equals(choicesBean.getFinish_reason()) && this.manager.checkViolation(this.answerText.toString()))) {
                                            z = true;
                                        } else {
                                            z = false;
                                        }
                                        entity.need_clear_history = z;
                                        Log.e("zzz", "违规值: " + entity.need_clear_history);
                                        // Copied unchanged, and every parsed chunk, the final one
                                        // included, is reported as Success, with only this chunk's
                                        // delta as the text argument.
                                        entity.finish_reason = choicesBean.getFinish_reason();
                                        this.manager.dataView.onMusicWordsResult(ResultCode.Success.code, entity, entity.result, "返回成功", this.history);
                                    }
                                }
                            } else {
                                // No error code is read here: a task built from this callback is
                                // posted to the main executor of the view's context, Failure is
                                // reported on the current thread, and the raw line goes to
                                // UserManage.W whether or not a view is attached.
                                Contact.BeltaRaProduceDataView beltaRaProduceDataView = this.manager.dataView;
                                if (beltaRaProduceDataView != null) {
                                    ContextCompat.getMainExecutor(beltaRaProduceDataView.getViewContext()).execute(new e1_2(this, 8));
                                    this.manager.dataView.onMusicWordsResult(ResultCode.Failure.code, null, "", "返回失败", this.history);
                                }
                                UserManage.W(Settings.LOG_TYPE, "baidubce", "&msg=" + line);
                            }
                        }
                    } else {
                        break;
                    }
                }
            } catch (IOException e2) {
                Log.d("wdc", "responseBody.charStream()" + e2.getMessage());
                e2.printStackTrace();
                if (this.manager.dataView != null) {
                    if (e2.getMessage() != null && e2.getMessage().contains("stream was reset: CANCEL")) {
                        this.manager.dataView.onMusicWordsResult(ResultCode.Failure.code, null, "", "返回失败", this.history);
                    } else {
                        this.manager.dataView.onMusicWordsResult(ResultCode.NetworkError.code, null, "", "返回失败", this.history);
                    }
                }
            }
            // Reached after the loop ends at end of stream or after the IOException handler
            // returns.
            responseBody.close();
        }
    }
}
