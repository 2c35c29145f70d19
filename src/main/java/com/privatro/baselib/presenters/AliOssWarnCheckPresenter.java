/*
 * Sends user text to a remote moderation service and routes each reply to a callback class chosen
 * by the calling method. Every audit method resets the shared static hasRisk flag to false, builds
 * a form body from the URL-encoded text plus a type field, and enqueues the POST on the shared
 * OkHttp client. The result arrives later through a StatusReporter, and the callbacks write
 * hasRisk back from the reply. getIllegalContent parses a reply string without any request, and
 * checkChatRefuse reports a chat answer through the presenter's own observable pipeline.
 */
package com.privatro.baselib.presenters;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.WarnCheckEntity;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.AttributionHelper;

import app.core.StringUtils;
import navigation.ActivityNavigator;
import json.JsonParser;
import app.download.StatusReporter;
import logging.Logger2;
import model.ScenarioType;
import app.adapter.BaseView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;

public final class AliOssWarnCheckPresenter extends BasePresenter {
    /**
     * Shared by all audit calls and their callbacks. It is reset to false when a request starts
     * and set to the negation of the reply's isPass when a code-1 reply with a result arrives, so
     * readers see the outcome of whichever such reply was handled last.
     */
    public static boolean hasRisk = false;
    public final BaseView checkView;

    static {
        new HashMap<>();
    }

    /**
     * Keeps the view as checkView so checkChatRefuse can hand it to its observer.
     */
    public AliOssWarnCheckPresenter(BaseView baseView) {
        super(baseView);
        this.checkView = baseView;
    }

    /**
     * text_audit_doubao
     *
     * @param text     需要审核的文本
     */
    public static void auditTextDoubao(int type, final StatusReporter listener, final String text) {
        // Cleared before sending so a true left by an earlier audit is not read while this request
        // is in flight. The callbacks' onFailure paths report risk through the listener but do not
        // touch this field.
        hasRisk = false;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("text", AppUtils.urlEncode(text));
        // buildFormBody receives the builder, the scenario type and the key "type", and returns
        // the body that is posted.
        FormBody body = ActivityNavigator.buildFormBody(type, builder, "type");
        Request request = new Request.Builder().post(body).url("https://api.textaudit.example" + "/papp/ali/text_audit_doubao").build();
        // enqueue returns at once. LongTextAuditJsonCallback later calls listener.reportProgress
        // with the serialized reply, or with null and a risk flag of true on any failure.
        DataService.getOkHttpClient().newCall(request).enqueue(new LongTextAuditJsonCallback(type, listener, text));
    }

    /**
     * Joins the non-empty risk words of a JSON reply with no separator, e.g. riskWords ["x", "",
     * "y"] gives "xy". A null or empty input, a null entity, a null result or an empty list all
     * give "". A RuntimeException is logged rather than thrown.
     */
    public static String getIllegalContent(String content) {
        StringBuilder sb = new StringBuilder();
        if (TextUtils.isEmpty(content)) {
            return sb.toString();
        }
        try {
            JsonParser jsonParser = new JsonParser();
            Type type = new TypeToken<WarnCheckEntity>() {
            }.getType();
            WarnCheckEntity warnCheckEntity = jsonParser.parseJson(content, type);
            if (warnCheckEntity == null) return sb.toString();
            WarnCheckEntity.ResultDTO resultDTO = warnCheckEntity.result;
            if (resultDTO == null) return sb.toString();
            List<String> ilStr = resultDTO.riskWords;
            if (ilStr == null || ilStr.isEmpty()) return sb.toString();
            for (String s : ilStr) {
                if (TextUtils.isEmpty(s)) continue;
                sb.append(s);
            }
        } catch (RuntimeException e) {
            Logger2.logError(StringUtils.newBuilder("getIllegalContent parse failed: ").append(e.getMessage()).toString());
        }
        return sb.toString();
    }


    public static void auditTextInspiration(String text, StatusReporter listener) {
        // Uses the Inspiration scenario id instead of a caller-supplied type and posts to the same
        // v3 path as auditTextV3. TextAuditV2Callback then reports through reportWarning and
        // reportNotice rather than reportProgress.
        int type = ScenarioType.Inspiration.id;
        hasRisk = false;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("text", AppUtils.urlEncode(text));
        FormBody body = ActivityNavigator.buildFormBody(type, builder, "type");
        Request request = new Request.Builder().post(body).url("https://api.textaudit.example" + "/papp/ali/text_audit_v3").build();
        DataService.getOkHttpClient().newCall(request).enqueue(new TextAuditV2Callback(type, listener, text));
    }

    /**
     * @param text     需要审核的文本
     */
    public static void auditTextV3(int type, final StatusReporter listener, final String text) {
        hasRisk = false;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("text", AppUtils.urlEncode(text));
        FormBody body = ActivityNavigator.buildFormBody(type, builder, "type");
        Request request = new Request.Builder().post(body).url("https://api.textaudit.example" + "/papp/ali/text_audit_v3").build();
        // Same request as auditLongTextV3 and auditLongTextV3Count; only the callback differs.
        // LongTextAuditCallback passes the full reply JSON to reportProgress.
        DataService.getOkHttpClient().newCall(request).enqueue(new LongTextAuditCallback(type, listener, text));
    }

    public static void auditLongTextV3(int type, final StatusReporter listener, final String text) {
        hasRisk = false;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("text", AppUtils.urlEncode(text));
        FormBody body = ActivityNavigator.buildFormBody(type, builder, "type");
        Request request = new Request.Builder().post(body).url("https://api.textaudit.example" + "/papp/ali/text_audit_v3").build();
        // LongTextAuditFlagCallback reports via reportStatus, passing the result code and content
        // type alongside the JSON.
        DataService.getOkHttpClient().newCall(request).enqueue(new LongTextAuditFlagCallback(type, listener, text));
    }

    /**
     * @param text     需要审核的文本
     */
    public static void auditLongTextV3Count(int type, final StatusReporter listener, final String text) {
        hasRisk = false;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("text", AppUtils.urlEncode(text));
        FormBody body = ActivityNavigator.buildFormBody(type, builder, "type");
        Request request = new Request.Builder().post(body).url("https://api.textaudit.example" + "/papp/ali/text_audit_v3").build();
        // LongTextAuditCountCallback reports the risk words joined into one string via
        // reportResult, not the reply JSON.
        DataService.getOkHttpClient().newCall(request).enqueue(new LongTextAuditCountCallback(type, listener, text));
    }

    /**
     * Sends the encrypted attribution params, the role, the model, the question and the answer
     * text through DataService.checkChatRefuseReport. A null or empty answer is sent as "" without
     * encoding. The subscription goes through subscribeObservable with a WarnCheckObserver bound
     * to checkView.
     */
    public final void checkChatRefuse(String model, String role, String question, String respText) {
        String auth = AttributionHelper.getEncryptedParams();
        subscribeObservable(DataService.getInstance().checkChatRefuseReport(auth, "deepai", role, model, question,
                        TextUtils.isEmpty(respText) ? "" : AppUtils.urlEncode(respText)),
                new WarnCheckObserver(checkView));
    }

}
