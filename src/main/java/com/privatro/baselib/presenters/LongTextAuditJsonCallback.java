/*
 * Handles the reply to auditTextDoubao with the same steps as LongTextAuditCallback. It reads and
 * logs the body and parses a WarnCheckEntity. On code 1 with a result, it stamps in the content
 * type, sets the shared hasRisk flag from isPass, and passes the re-serialized entity to
 * reportProgress with the success code. A network failure reports the network error code. A null
 * parse, another code, a missing result or an exception reports the failure code. Each failure
 * passes null JSON and risk true.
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

public final class LongTextAuditJsonCallback implements Callback {
    public final StatusReporter listener;
    public final String text;
    public final int contentType;

    public LongTextAuditJsonCallback(int contentType, StatusReporter listener, String text) {
        this.listener = listener;
        this.text = text;
        this.contentType = contentType;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // Failure reports set risk to true, so a caller that gates on the flag blocks text whose
        // audit did not complete.
        listener.reportProgress(null, text, true, ResultCode.NetworkError.code);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        try {
            ResponseBody body = response.body();
            String result = body.string();
            Logger2.logDebug("wdc result=" + result);
            JsonParser jsonParser = new JsonParser();
            Type type = new LongTextAuditJsonEntityType().getType();
            WarnCheckEntity warnCheckEntity = jsonParser.parseJson(result, type);
            if (warnCheckEntity == null) {
                listener.reportProgress(null, text, true, ResultCode.Failure.code);
                return;
            }
            if (warnCheckEntity.code == 1) {
                WarnCheckEntity.ResultDTO resultDTO = warnCheckEntity.result;
                if (resultDTO == null) {
                    // A code-1 reply missing its result is logged before the failure report.
                    UserManage.reportLog(AppInitializer.getCurrentActivity(), "long_text_audit", "&msg=result_is_null");
                    listener.reportProgress(null, text, true, ResultCode.Failure.code);
                    return;
                }
                resultDTO.contentType = contentType;
                // The shared presenter flag is written only on this path. After a network error it
                // keeps the false value set when the request started.
                AliOssWarnCheckPresenter.hasRisk = !resultDTO.isPass;
                String jsonStr = jsonParser.toJsonString(warnCheckEntity);
                listener.reportProgress(jsonStr, text, AliOssWarnCheckPresenter.hasRisk, ResultCode.Success.code);
            } else {
                listener.reportProgress(null, text, true, ResultCode.Failure.code);
            }
            body.close();
        } catch (Exception e) {
            listener.reportProgress(null, text, true, ResultCode.Failure.code);
            e.printStackTrace();
        }
    }
}
