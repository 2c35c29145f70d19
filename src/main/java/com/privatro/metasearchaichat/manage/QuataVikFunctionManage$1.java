/*
 * Reads a streamed chat response line by line and forwards each piece to the manager's scriptView.
 * A line holding "data:" is parsed as an AiBaiduChatStreamResult and sent as Success with its
 * result text. Any other line is read as a JSON error object, turned into a Failure and reported
 * with reportLog; codes 18 and 336501 first post a main-thread task. A stream error while reading
 * becomes NetworkError, or Failure for a cancel reset. manage.scriptView is checked before every
 * call, so a null view drops results, and list goes back unchanged with each one.
 */
package com.privatro.metasearchaichat.manage;

import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.privatro.baselib.entities.AiBaiduChatStreamResult;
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

public final class QuataVikFunctionManage$1 implements Callback {
    public final QuataVikFunctionManage  manage;
    /**
     * Passed back as is with every onScriptBoardResult call.
     */
    public final List list;
    public final JsonParser parser;

    public QuataVikFunctionManage$1(QuataVikFunctionManage  manage, List list, JsonParser parser) {
        this.manage = manage;
        this.list = list;
        this.parser=parser;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        Log.d("scriptlog", "onFailure");
        e.printStackTrace();
        // No response arrived, so the exception text itself becomes the message.
        if (manage.scriptView != null) {
            manage.scriptView.onScriptBoardResult(ResultCode.Failure.code, null, "", e.toString(), list);
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        Log.d("scriptlog", "onResponse");
        ResponseBody responseBody = response.body();

        if (responseBody != null) {
            // try-with-resources closes the reader even when reading throws.
            try (BufferedReader reader = new BufferedReader(responseBody.charStream())) {
                String line = null;
                while ((line = reader.readLine()) != null) {
                    // Blank lines separate stream events and carry nothing.
                    if (TextUtils.isEmpty(line)) continue;
                    if (line.contains("data:")) {
                        // Takes everything after the first colon: "data: {\"result\":\"hi\"}"
                        // gives "{\"result\":\"hi\"}".
                        String dataJson = line.substring(line.indexOf(":") + 1).trim();
                        AiBaiduChatStreamResult data = (AiBaiduChatStreamResult) parser.fromJson(dataJson, new QuataVikFunctionManage$1$1().getType());

                        if (manage.scriptView != null) {
                            manage.scriptView.onScriptBoardResult(ResultCode.Success.code, data, data.result, "返回成功", list);
                        }
                    } else {
                        // A line without "data:" is taken to be a JSON error body.
                        int errorCode = jsonutil.JsonUtil.parseObject(line).getIntValue("error_code");
                        if (errorCode == 18 || errorCode == 336501) {
                            if (manage.scriptView != null) {
                                ContextCompat.getMainExecutor(manage.scriptView.getViewContext()).execute(new tasks.MainThreadTask(this, 13));
                                manage.scriptView.onScriptBoardResult(ResultCode.Failure.code, null, "", "返回失败", list);
                            }
                        } else {
                            if (manage.scriptView != null) {
                                manage.scriptView.onScriptBoardResult(ResultCode.Failure.code, null, "", "返回失败", list);
                            }
                        }

                        // Every non-data line is reported, whatever its error code.
                        UserManage.reportLog(AppHolder.context, "baidubce", "&msg=" + line);
                    }
                }
            } catch (IOException e) {
                Log.d("scriptlog", "responseBody.charStream()" + e.getMessage());
                e.printStackTrace();
                if (manage.scriptView != null) {
                    // A reset caused by our own cancel is reported as a plain failure, any other
                    // stream error, one with no message too, as a network error.
                    if (e.getMessage() == null || !e.getMessage().contains("stream was reset: CANCEL")) {
                        manage.scriptView.onScriptBoardResult(ResultCode.NetworkError.code, null, "", "返回失败", list);
                    } else {
                        manage.scriptView.onScriptBoardResult(ResultCode.Failure.code, null, "", "返回失败", list);
                    }
                }
            }
            // Reached after a normal end and after a caught read error alike.
            responseBody.close();
        }
    }
}
