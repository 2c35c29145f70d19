/*
 * Reads a streamed prompt-generation response. Each parsed AiBaiduChatStreamResult chunk goes to
 * manage.onPromptResult in arrival order, together with description, param and callback. A failed
 * request, a missing body, any line without "data:" or an exception while reading ends in
 * onPromptFailed on the callback. Non-data lines are also reported with the encoded line and
 * promptText. Every failure path casts callback to SinglePicBornTestActivity, so callback must be
 * that activity or null.
 */
package com.privatro.metasearchaichat.manage;

import android.text.TextUtils;
import android.util.Log;

import com.privatro.baselib.entities.AiBaiduChatStreamResult;
import com.privatro.baselib.entities.PicPikParam;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.EncodeUtil;
import com.privatro.metasearchaichat.ui.test.SinglePicBornTestActivity;

import java.io.BufferedReader;
import java.io.IOException;

import app.AppHolder;
import constants.ApiType;
import app.aitool.model.ResultCode;
import json.JsonParser;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;
import prompt.PromptCallback;

public final class QuataVikFunctionManage$4 implements Callback {
    public final QuataVikFunctionManage manage;
    public final PromptCallback callback;
    public final JsonParser parser;
    /**
     * Handed to onPromptResult as its prompt text, which is stored on the picture record and sent
     * to the risk check.
     */
    public final String description;
    public final PicPikParam  param;
    /**
     * Used here only in the failure report.
     */
    public final String promptText;

    public QuataVikFunctionManage$4(QuataVikFunctionManage manage,PromptCallback callback,JsonParser parser, String description, PicPikParam  param, String promptText) {
        this.manage = manage;
        this.callback = callback;
        this.parser = parser;
        this.description = description;
        this.param = param;
        this.promptText = promptText;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
        Log.d("scriptlog", "Prompt_onFailure_msg=" + e.getMessage());
        // A request that never got a response goes straight to onPromptFailed.
        if (callback != null) {
            int code = ResultCode.NetworkError.code;
            int apiType = ApiType.BaiduChat.id;
            ((SinglePicBornTestActivity) callback).onPromptFailed();
        }
    }

    @Override
    public final void onResponse(Call call, Response response)  {
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            try (BufferedReader reader = new BufferedReader(responseBody.charStream())) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (TextUtils.isEmpty(line)) continue;
                    if (line.contains("data:")) {
                        String dataJson = line.substring(line.indexOf(":") + 1).trim();
                        // Order matters: onPromptResult appends each chunk to the manager's
                        // accumulated text, so chunks must arrive one by one as read.
                        AiBaiduChatStreamResult data = (AiBaiduChatStreamResult) parser.fromJson(dataJson, new QuataVikFunctionManage$4$1().getType());
                        Log.d("scriptlog", "responseBody 生成英文提示词 dataJson = " + dataJson);
                        manage.onPromptResult(description,data, param, callback);
                    } else {
                        int errorCode = jsonutil.JsonUtil.parseObject(line).getIntValue("error_code");
                        // Both branches call onPromptFailed, so any non-data line fails the prompt
                        // whatever error_code holds.
                        if (errorCode == 18 || errorCode == 336501) {
                            if (callback != null) {
                                int code = ResultCode.Failure.code;
                                int apiType = ApiType.BaiduChat.id;
                                ((SinglePicBornTestActivity) callback).onPromptFailed();
                            }
                        } else {
                            if (callback != null) {
                                int code = ResultCode.Failure.code;
                                int apiType = ApiType.BaiduChat.id;
                                ((SinglePicBornTestActivity) callback).onPromptFailed();
                            }
                        }
                        // Line and prompt are encoded before being put into the query-style
                        // message.
                        UserManage.reportLog(AppHolder.context, "baiduSinglePrompt", "&msg=" + EncodeUtil.encode(line) + "&singlePrompt=" + EncodeUtil.encode(promptText));

                    }
                }
            } catch (Exception e) {
                // Catches Exception, not only IOException. An error thrown inside onPromptResult
                // while handling a chunk also ends here and stops reading the remaining lines.
                e.printStackTrace();
                Log.d("scriptlog", "Prompt_返回中断_msg=" + e.getMessage());
                if (callback != null) {
                    if (e.getMessage() == null || !e.getMessage().contains("stream was reset: CANCEL")) {
                        int code = ResultCode.NetworkError.code;
                        int apiType = ApiType.BaiduChat.id;
                        ((SinglePicBornTestActivity) callback).onPromptFailed();
                    } else {
                        int code = ResultCode.Failure.code;
                        int apiType = ApiType.BaiduChat.id;
                        ((SinglePicBornTestActivity) callback).onPromptFailed();
                    }
                }
            }
            // Closed after both a normal end and a caught exception.
            responseBody.close();
        } else {
            // A response with no body counts as a failure too.
            if (callback != null) {
                int code = ResultCode.Failure.code;
                int apiType = ApiType.BaiduChat.id;
                ((SinglePicBornTestActivity) callback).onPromptFailed();
            }
        }


    }
}
