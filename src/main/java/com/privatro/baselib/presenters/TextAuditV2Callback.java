/*
 * Handles the reply to auditTextInspiration and reports every outcome as a pair of calls:
 * reportWarning with a result code, the entity, the text and a risk flag, then reportNotice with
 * the text and the same flag. A code-1 reply with a result stamps in the content type and sets the
 * shared hasRisk flag from isPass. It then passes the parsed entity object itself rather than
 * JSON. Failures pass null and risk true. Network errors, non-1 codes and exceptions are also
 * reported to UserManage under text_audit_v2.
 */
package com.privatro.baselib.presenters;

import android.text.TextUtils;

import com.privatro.baselib.entities.WarnCheckEntity;
import com.privatro.baselib.mgr.UserManage;

import app.app.AppInitializer;
import json.JsonParser;
import app.download.StatusReporter;
import app.aitool.model.ResultCode;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class TextAuditV2Callback implements Callback {
    public final StatusReporter listener;
    public final String text;
    public final int contentType;

    public TextAuditV2Callback(int contentType, StatusReporter listener, String text) {
        this.listener = listener;
        this.text = text;
        this.contentType = contentType;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // Network failures are printed and also reported to UserManage with the exception message.
        e.printStackTrace();
        listener.reportWarning(ResultCode.NetworkError.code, null, text, true);
        listener.reportNotice(text, true);
        UserManage.reportRequestErrorShort("text_audit_v2", e.getMessage());
    }


    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // The body is read outside the try, so an IOException while reading propagates to OkHttp
        // and neither listener method is called; the method declares the exception for this
        // reason.
        ResponseBody body = response.body();
        String str = body.string();
        JsonParser jsonParser = new JsonParser();
        try {
            Type type = new TextAuditV2EntityType().getType();
            WarnCheckEntity warnCheckEntity = jsonParser.parseJson(str, type);
            // An unparseable or empty reply gets the failure pair, but unlike the other failure
            // paths it is not reported to UserManage.
            if (warnCheckEntity == null) {
                listener.reportWarning(ResultCode.Failure.code, null, text, true);
                listener.reportNotice(text, true);
                return;
            }
            if (warnCheckEntity.code == 1) {
                WarnCheckEntity.ResultDTO resultDTO = warnCheckEntity.result;
                if (resultDTO == null) {
                    UserManage.reportLog(AppInitializer.getCurrentActivity(), "text_audit", "&msg=result_is_null");
                    listener.reportWarning(ResultCode.Failure.code, null, text, true);
                    listener.reportNotice(text, true);
                    return;
                }
                resultDTO.contentType = contentType;
                AliOssWarnCheckPresenter.hasRisk = !resultDTO.isPass;
                ArrayList<String> resultIls = new ArrayList<>();
                List<String> ilStr = warnCheckEntity.result.riskWords;
                if (ilStr != null && ilStr.size() > 0) {
                    for (String s : warnCheckEntity.result.riskWords) {
                        if (TextUtils.isEmpty(s)) continue;
                        if (s.contains(",")) {
                            resultIls.addAll(Arrays.asList(s.split(",")));
                        } else {
                            resultIls.add(s);
                        }
                    }
                }
                StringBuilder sb = new StringBuilder("");
                for (int i = 0; i < resultIls.size(); i++) {
                    sb.append(resultIls.get(i)).append("");
                }
                sb.substring(0, sb.length());
                // The listener receives the parsed WarnCheckEntity, with contentType already set,
                // instead of a serialized string.
                listener.reportWarning(ResultCode.Success.code, warnCheckEntity, text, AliOssWarnCheckPresenter.hasRisk);
                listener.reportNotice(text, AliOssWarnCheckPresenter.hasRisk);
            } else {
                listener.reportWarning(ResultCode.Failure.code, null, text, true);
                listener.reportNotice(text, true);
                // The extra field logged here is the fixed text code=0, not the reply's actual
                // code.
                UserManage.reportRequestError("text_audit_v2", "", "&code=0");
            }
        } catch (Exception e) {
            // Parse exceptions end here with a failure pair and a UserManage report carrying the
            // exception message.
            listener.reportWarning(ResultCode.Failure.code, null, text, true);
            listener.reportNotice(text, true);
            UserManage.reportRequestErrorShort("text_audit_v2", e.getMessage());
            e.printStackTrace();
        }
        body.close();
    }
}
