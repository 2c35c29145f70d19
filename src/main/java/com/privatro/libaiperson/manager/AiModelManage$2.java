/*
 * Handles a streamed chat response in the choices/delta format for AiModelManage and reshapes each
 * chunk into an AiBaiduChatStreamResult for the DallaVoAnswerDataView. Delta texts accumulate in
 * the caller's answerText. When a chunk finishes with stop, that full text goes to
 * manager.checkViolation, which together with content_filter decides need_clear_history. Lines
 * without "data:" are reported as Failure without parsing. onFailure reports NetworkError, and
 * read errors report Failure or NetworkError depending on the exception message.
 */
package com.privatro.libaiperson.manager;

import android.text.TextUtils;
import android.util.Log;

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

import tasks.ModelStreamFailTask;

public final class AiModelManage$2 implements Callback {
    public final AiModelManage manager;
    public final List history;
    public final JsonParser gson;
    /**
     * Owned by the caller and appended to for each chunk that reaches the view; it is read as one
     * string only for the stop log and the violation check.
     */
    public final StringBuilder answerText;

    public AiModelManage$2(AiModelManage manager, List history, JsonParser gson, StringBuilder answerText) {
        this.manager = manager;
        this.history = history;
        this.gson = gson;
        this.answerText = answerText;
    }

    /**
     * Reached when no response could be read; reports NetworkError with a null entity, empty text
     * and the exception's toString() as the message.
     */
    @Override
    public final void onFailure(Call call, IOException e) {
        Log.d("wdc", "onFailure");
        e.printStackTrace();
        Contact.DallaVoAnswerDataView dallaVoAnswerDataView = this.manager.dataView;
        if (dallaVoAnswerDataView != null) {
            dallaVoAnswerDataView.onAiAnswerResult(ResultCode.NetworkError.code, null, "", e.toString(), this.history);
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        Log.d("wdc", "onResponse");
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            // Each line is handled as soon as it is read, so the view sees chunks while the stream
            // is still open.
            try (BufferedReader bufferedReader = new BufferedReader(responseBody.charStream())) {
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line != null) {
                        if (!TextUtils.isEmpty(line)) {
                            if (line.contains("data:")) {
                                // After the first colon, trimmed: data:[DONE] becomes [DONE],
                                // which the check below skips, so the end marker never reaches the
                                // view.
                                line = line.substring(line.indexOf(":") + 1).trim();
                                if (!line.contains("[DONE]")) {
                                    AiDoubaoChatApiStreamResult apiStreamResult = (AiDoubaoChatApiStreamResult) this.gson.fromJson(line, new AiModelManage$2$1().getType());
                                    // Without a view, a parsed result, or a choices list, the
                                    // chunk is dropped silently and answerText is left unchanged.
                                    if (this.manager.dataView != null && apiStreamResult != null && apiStreamResult.getChoices() != null) {
                                        AiBaiduChatStreamResult entity = new AiBaiduChatStreamResult();
                                        // Only choice 0 is used.
                                        AiDoubaoChatApiStreamResult.ChoicesBean choicesBean = (AiDoubaoChatApiStreamResult.ChoicesBean) apiStreamResult.getChoices().get(0);
                                        // Appended after the null check on the delta, so the
                                        // violation check below sees the text including this chunk.
                                        entity.result = choicesBean.getDelta() != null ? choicesBean.getDelta().getContent() : "";
                                        this.answerText.append(entity.result);
                                        // Worked cases: finish reason stop gives is_end true and
                                        // is_truncated false; length and content_filter set both
                                        // true; null or any other value sets both false.
                                        boolean z = "stop".equals(choicesBean.getFinish_reason()) || "content_filter".equals(choicesBean.getFinish_reason()) || "length".equals(choicesBean.getFinish_reason());
                                        entity.is_end = z;
                                        z = "content_filter".equals(choicesBean.getFinish_reason()) || "length".equals(choicesBean.getFinish_reason());
                                        entity.is_truncated = z;
                                        if ("stop".equals(choicesBean.getFinish_reason())) {
                                            Log.e("zzz", "onResponse: " + this.answerText);
                                        }
                                        // need_clear_history is set for content_filter, or for
                                        // stop when checkViolation returns true on the whole
                                        // accumulated answer; length leaves it false.
                                        if ("content_filter".equals(choicesBean.getFinish_reason()) || ("stop".equals(choicesBean.getFinish_reason()) && this.manager.checkViolation(this.answerText.toString()))) {
                                            z = true;
                                        } else {
                                            z = false;
                                        }
                                        entity.need_clear_history = z;
                                        Log.e("zzz", "违规值: " + entity.need_clear_history);
                                        // The raw finish reason is copied, and each parsed chunk,
                                        // including the last, is reported as Success carrying only
                                        // this chunk's delta text.
                                        entity.finish_reason = choicesBean.getFinish_reason();
                                        this.manager.dataView.onAiAnswerResult(ResultCode.Success.code, entity, entity.result, "返回成功", this.history);
                                    }
                                }
                            } else {
                                // Any non-empty line without "data:" counts as an error: a
                                // ModelStreamFailTask built from this callback is posted to the
                                // main executor of the view's context, then Failure is reported on
                                // the current thread.
                                Contact.DallaVoAnswerDataView dallaVoAnswerDataView = this.manager.dataView;
                                if (dallaVoAnswerDataView != null) {
                                    ContextCompat.getMainExecutor(dallaVoAnswerDataView.getViewContext()).execute(new ModelStreamFailTask(this, 5));
                                    this.manager.dataView.onAiAnswerResult(ResultCode.Failure.code, null, "", "返回失败", this.history);
                                }
                                // The raw line goes to UserManage.W with a "&msg=" prefix, even
                                // when no view is attached.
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
                        this.manager.dataView.onAiAnswerResult(ResultCode.Failure.code, null, "", "返回失败", this.history);
                    } else {
                        this.manager.dataView.onAiAnswerResult(ResultCode.NetworkError.code, null, "", "返回失败", this.history);
                    }
                }
            }
            // Reached after a normal end of stream or after the IOException handler returns.
            responseBody.close();
        }
    }
}
