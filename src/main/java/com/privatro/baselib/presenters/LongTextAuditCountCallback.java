/*
 * Handles the reply to auditLongTextV3Count by reducing the audit result to one string of flagged
 * words. The reply is parsed into a WarnCheckEntity. On code 1 with a result, the content type is
 * stamped in and the shared hasRisk flag is set from isPass. The risk words are then split on
 * commas and joined back with no separator before being passed to reportResult. Network failures,
 * unparseable replies, other codes and missing results all report null with risk true.
 */
package com.privatro.baselib.presenters;

import android.text.TextUtils;

import com.privatro.baselib.entities.WarnCheckEntity;
import com.privatro.baselib.mgr.UserManage;

import app.app.AppInitializer;
import json.JsonParser;
import app.download.StatusReporter;
import logging.Logger2;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class LongTextAuditCountCallback implements Callback {
    public final StatusReporter listener;
    public final String text;
    public final int contentType;

    public LongTextAuditCountCallback(int contentType, StatusReporter listener, String text) {
        this.listener = listener;
        this.text = text;
        this.contentType = contentType;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // This listener call takes no result code, so a network failure and a server failure look
        // the same to the listener.
        listener.reportResult(null, text, true);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        try {
            ResponseBody body = response.body();
            String result = body.string();
            Logger2.logDebug("wdc result=" + result);
            JsonParser jsonParser = new JsonParser();
            Type type = new LongTextAuditCountEntityType().getType();
            WarnCheckEntity warnCheckEntity = jsonParser.parseJson(result, type);
            if (warnCheckEntity == null) {
                listener.reportResult(null, text, true);
                return;
            }
            if (warnCheckEntity.code == 1) {
                WarnCheckEntity.ResultDTO resultDTO = warnCheckEntity.result;
                if (resultDTO == null) {
                    // Logged under the same long_text_audit tag as the other long-text callbacks
                    // before the failure report.
                    UserManage.reportLog(AppInitializer.getCurrentActivity(), "long_text_audit", "&msg=result_is_null");
                    listener.reportResult(null, text, true);
                    return;
                }
                // The content type is written into the result even though only the joined words
                // leave this method.
                resultDTO.contentType = contentType;
                AliOssWarnCheckPresenter.hasRisk = !resultDTO.isPass;
                ArrayList<String> resultIls = new ArrayList<>();
                List<String> ilStr = warnCheckEntity.result.riskWords;
                // A non-empty entry may hold several words separated by commas; these are split so
                // each word becomes its own list element. String.split drops trailing empty
                // pieces, so "a,b," yields a and b.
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
                // Worked example: riskWords ["a,b", "", "c"] becomes the list [a, b, c] and then
                // the string "abc". A null or empty list gives "", so a successful reply always
                // passes a non-null string.
                StringBuilder sb = new StringBuilder("");
                for (int i = 0; i < resultIls.size(); i++) {
                    sb.append(resultIls.get(i)).append("");
                }
                String jsonStr = sb.substring(0, sb.length());
                // The risk flag passed on is the value just derived from isPass.
                listener.reportResult(jsonStr, text, AliOssWarnCheckPresenter.hasRisk);
            } else {
                listener.reportResult(null, text, true);
            }
            body.close();
        } catch (Exception e) {
            listener.reportResult(null, text, true);
            e.printStackTrace();
        }
    }
}
