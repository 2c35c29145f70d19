/*
 * Handles the streamed response of a chat request for AiModelManage and reports each piece to the
 * manager's DallaVoAnswerDataView through onAiAnswerResult. Each line containing "data:" is parsed
 * into an AiBaiduChatStreamResult and reported as Success. Other non-empty lines are read as an
 * error object with an error_code and reported as Failure. onFailure and read errors also report
 * through onAiAnswerResult. The history list from construction rides along unchanged in every
 * report.
 */
package com.privatro.libaiperson.manager;

import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.privatro.baselib.entities.AiBaiduChatStreamResult;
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

import tasks.ModelFailTask;

import com.alibaba.fastjson.JSON;

public final class AiModelManage$1 implements Callback {
    public final AiModelManage manager;
    /**
     * Handed back as the final argument of each onAiAnswerResult call.
     */
    public final List history;
    public final JsonParser gson;

    public AiModelManage$1(AiModelManage manager, List history, JsonParser gson) {
        this.manager = manager;
        this.history = history;
        this.gson = gson;
    }

    /**
     * Reached when no response could be read; reports Failure with a null entity, empty text and
     * the exception's toString() as the message.
     */
    @Override
    public final void onFailure(Call call, IOException e) {
        Log.d("wdc", "onFailure");
        e.printStackTrace();
        Contact.DallaVoAnswerDataView dallaVoAnswerDataView = this.manager.dataView;
        if (dallaVoAnswerDataView != null) {
            dallaVoAnswerDataView.onAiAnswerResult(ResultCode.Failure.code, null, "", e.toString(), this.history);
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        Log.d("wdc", "onResponse");
        ResponseBody responseBody = response.body();
        // A null body ends the call with no report.
        if (responseBody != null) {
            try (BufferedReader bufferedReader = new BufferedReader(responseBody.charStream())) {
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line != null) {
                        if (!TextUtils.isEmpty(line)) {
                            if (line.contains("data:")) {
                                // Keeps what follows the first colon and trims it: data:
                                // {"result":"ok"} becomes {"result":"ok"} because indexOf(":") is
                                // 4 and substring(5) drops the prefix.
                                line = line.substring(line.indexOf(":") + 1).trim();
                                // Parsed with the type from a fresh TypeToken subclass, and the
                                // entity's result field is passed as the answer text.
                                AiBaiduChatStreamResult entity = (AiBaiduChatStreamResult) this.gson.fromJson(line, new AiModelManage$1$1().getType());
                                Contact.DallaVoAnswerDataView dallaVoAnswerDataView = this.manager.dataView;
                                if (dallaVoAnswerDataView != null) {
                                    dallaVoAnswerDataView.onAiAnswerResult(ResultCode.Success.code, entity, entity.result, "返回成功", this.history);
                                }
                            } else {
                                // The whole line is parsed as a JSON object; getIntValue returns 0
                                // when error_code is missing, which falls into the plain Failure
                                // branch.
                                int code = JSON.parseObject(line).getIntValue("error_code");
                                Contact.DallaVoAnswerDataView dallaVoAnswerDataView2;
                                // Codes 18 and 336501 first post a ModelFailTask built from this
                                // callback to the main executor of the view's context, then report
                                // Failure on the current thread; other codes only report Failure.
                                if (code == 18 || code == 336501) {
                                    dallaVoAnswerDataView2 = this.manager.dataView;
                                    if (dallaVoAnswerDataView2 != null) {
                                        ContextCompat.getMainExecutor(dallaVoAnswerDataView2.getViewContext()).execute(new ModelFailTask(this, 4));
                                        this.manager.dataView.onAiAnswerResult(ResultCode.Failure.code, null, "", "返回失败", this.history);
                                    }
                                } else {
                                    dallaVoAnswerDataView2 = this.manager.dataView;
                                    if (dallaVoAnswerDataView2 != null) {
                                        dallaVoAnswerDataView2.onAiAnswerResult(ResultCode.Failure.code, null, "", "返回失败", this.history);
                                    }
                                }
                                // Each error line is also passed raw to UserManage.W with the
                                // LOG_TYPE setting and a "&msg=" prefix, even when no view is
                                // attached.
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
