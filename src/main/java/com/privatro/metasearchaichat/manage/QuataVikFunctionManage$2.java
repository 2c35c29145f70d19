/*
 * Reads a streamed chat response line by line and turns each AiDoubaoChatApiStreamResult chunk
 * into an AiBaiduChatStreamResult for the manager's scriptView. The delta text of every chunk is
 * appended to the shared builder. When a chunk finishes with "stop", the whole answer so far can
 * then be tested with manage.isOutOfLine. The "[DONE]" marker and chunks without choices send
 * nothing. A line without "data:" posts a main-thread task, sends Failure and is reported with
 * reportLog. A read error becomes NetworkError, or Failure when the message names a cancel reset.
 */
package com.privatro.metasearchaichat.manage;

import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.privatro.baselib.entities.AiBaiduChatStreamResult;
import com.privatro.baselib.entities.AiDoubaoChatApiStreamResult;
import com.privatro.baselib.mgr.UserManage;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.List;

import app.AppHolder;
import app.aitool.model.ResultCode;
import json.JsonParser;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class QuataVikFunctionManage$2 implements Callback {
    public final JsonParser parser;
    public final List list;
    /**
     * Built fresh for each request by sendScriptRequest, and it grows across all chunks of that
     * one stream.
     */
    public final StringBuilder builder;
    public final QuataVikFunctionManage manage;

    public QuataVikFunctionManage$2(QuataVikFunctionManage manage, List list, JsonParser parser, StringBuilder builder) {
        this.manage = manage;
        this.list = list;
        this.parser=parser;
        this.builder=builder;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        Log.d("scriptlog", "onFailure");
        e.printStackTrace();
        if (manage.scriptView != null) {
            manage.scriptView.onScriptBoardResult(ResultCode.Failure.code, null, "", e.toString(), list);
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        Log.d("scriptlog", "onResponse");
        ResponseBody responseBody = response.body();

        if (responseBody != null) {
            try (BufferedReader reader = new BufferedReader(responseBody.charStream())) {
                String line = null;
                while ((line = reader.readLine()) != null) {
                    if (TextUtils.isEmpty(line)) continue;
                    if (line.contains("data:")) {
                        String dataJson = line.substring(line.indexOf(":") + 1).trim();
                        // The end marker only closes the stream and yields no result.
                        if (!dataJson.contains("[DONE]")) {
                            AiDoubaoChatApiStreamResult data = (AiDoubaoChatApiStreamResult) parser.fromJson(dataJson, new QuataVikFunctionManage$2$1().getType());

                            // A chunk that parses to null or has no choices list produces no
                            // callback at all.
                            if (manage.scriptView != null && data != null&&data.getChoices()!=null) {
                                AiBaiduChatStreamResult result=new AiBaiduChatStreamResult();
                                // Only the first choice is read.
                                AiDoubaoChatApiStreamResult.ChoicesBean choicesBean = data.getChoices().get(0);
                                // Appends after the null check on the delta, so a missing
                                // delta adds nothing.
                                result.result= choicesBean.getDelta() != null ? choicesBean.getDelta().getContent() : "";
                                builder.append(result.result);
                                // finish_reason "length" gives is_end true and is_truncated true.
                                // "stop" gives is_end true and is_truncated false. null or any
                                // other value leaves both false.
                                result.is_end="stop".equals(choicesBean.getFinish_reason())||"content_filter".equals(choicesBean.getFinish_reason())||"length".equals(choicesBean.getFinish_reason());
                                result.is_truncated = "content_filter".equals(choicesBean.getFinish_reason()) || "length".equals(choicesBean.getFinish_reason());
                                if ("stop".equals(choicesBean.getFinish_reason())) {
                                    Log.e("zzz", "onResponse: " + builder);
                                }
                                // content_filter always sets the flag. "stop" sets it only when
                                // the full text is at most 200 characters and contains a risk
                                // word, e.g. a builder holding "这不道德" at stop gives true.
                                result.need_clear_history = "content_filter".equals(choicesBean.getFinish_reason()) || ("stop".equals(choicesBean.getFinish_reason()) && manage.isOutOfLine(builder.toString()));
                                Log.e("zzz", "违规值: " + result.need_clear_history);
                                // The raw reason is kept so onPromptResult-style consumers can
                                // tell "length" apart from other truncations.
                                result.finish_reason = choicesBean.getFinish_reason();
                                manage.scriptView.onScriptBoardResult(ResultCode.Success.code, result, result.result,"返回成功", list);
                            }
                        }
                    } else {
                        if (manage.scriptView!=null){
                            // Unlike data lines, no error code is read here: any non-data line
                            // counts as a failure.
                            ContextCompat.getMainExecutor(manage.scriptView.getViewContext()).execute(new androidx.appcompat.app.f_2(this, 7));
                            manage.scriptView.onScriptBoardResult(ResultCode.Failure.code, null, "", "返回失败", list);
                        }

                        UserManage.reportLog(AppHolder.context, "baidubce", "&msg=" + line);
                    }
                }
            } catch (IOException e) {
                Log.d("scriptlog", "responseBody.charStream()" + e.getMessage());
                e.printStackTrace();
                if (manage.scriptView != null) {
                    // A message-less error also counts as a network error; only a cancel reset is
                    // a plain failure.
                    if (e.getMessage() == null || !e.getMessage().contains("stream was reset: CANCEL")) {
                        manage.scriptView.onScriptBoardResult(ResultCode.NetworkError.code, null, "", "返回失败", list);
                    } else {
                        manage.scriptView.onScriptBoardResult(ResultCode.Failure.code, null, "", "返回失败", list);
                    }
                }
            }
            responseBody.close();
        }
    }
}
