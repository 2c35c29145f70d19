/*
 * Handles the reply to auditLongTextV3 and reports it through reportStatus. That call takes a
 * result code and the request's content type as well as the JSON, the text and a risk flag. A
 * code-1 reply with a result has the content type stamped in, sets the shared hasRisk flag from
 * isPass, and is re-serialized for the listener with the success code. Network errors report the
 * network error code. Null parses, other codes, missing results and exceptions report the failure
 * code. Each of these failure cases passes null JSON and risk true.
 */
package com.privatro.baselib.presenters;

import com.privatro.baselib.entities.WarnCheckEntity;
import com.privatro.baselib.mgr.UserManage;

import app.app.AppInitializer;
import json.JsonParser;
import app.download.StatusReporter;
import logging.Logger2;
import app.aitool.model.ResultCode;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class LongTextAuditFlagCallback implements Callback {
    public final StatusReporter listener;
    public final String text;
    public final int contentType;

    public LongTextAuditFlagCallback(int contentType, StatusReporter listener, String text) {
        this.listener = listener;
        this.text = text;
        this.contentType = contentType;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // The content type is echoed back even on failure, so a listener serving several content
        // types can tell which request failed.
        listener.reportStatus(ResultCode.NetworkError.code, contentType, null, text, true);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        try {
            ResponseBody body = response.body();
            String result = body.string();
            Logger2.logDebug("wdc result=" + result);
            JsonParser jsonParser = new JsonParser();
            Type type = new LongTextAuditFlagEntityType().getType();
            WarnCheckEntity warnCheckEntity = jsonParser.parseJson(result, type);
            if (warnCheckEntity == null) {
                listener.reportStatus(ResultCode.Failure.code, contentType, null, text, true);
                return;
            }
            // Code 1 is the only reply code treated as a usable result.
            if (warnCheckEntity.code == 1) {
                WarnCheckEntity.ResultDTO resultDTO = warnCheckEntity.result;
                if (resultDTO == null) {
                    UserManage.reportLog(AppInitializer.getCurrentActivity(), "long_text_audit", "&msg=result_is_null");
                    listener.reportStatus(ResultCode.Failure.code, contentType, null, text, true);
                    return;
                }
                // Stamped before serialization so the JSON sent with the success code includes it.
                resultDTO.contentType = contentType;
                AliOssWarnCheckPresenter.hasRisk = !resultDTO.isPass;
                String jsonStr = jsonParser.toJsonString(warnCheckEntity);
                listener.reportStatus(ResultCode.Success.code, contentType, jsonStr, text, AliOssWarnCheckPresenter.hasRisk);
            } else {
                listener.reportStatus(ResultCode.Failure.code, contentType, null, text, true);
            }
            body.close();
        } catch (Exception e) {
            // Reading, parsing and serializing errors all end here with the failure code and risk
            // true.
            listener.reportStatus(ResultCode.Failure.code, contentType, null, text, true);
            e.printStackTrace();
        }
    }
}
