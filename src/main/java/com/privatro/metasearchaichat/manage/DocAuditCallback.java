/*
 * Handles the reply to a document audit submission. A failed request is only logged. A reply whose
 * code is not 1 is reported with its msg, and the msg is shown as a toast when it is non-empty. A
 * successful reply takes result.taskId and posts it to the audit result endpoint, with a
 * ReportResultCallback that gets the same manager and task id.
 */
package com.privatro.metasearchaichat.manage;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.AppUtils;

import logging.Logger2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

public final class DocAuditCallback implements Callback {

    public final DocAuditManager manager;

    public DocAuditCallback(DocAuditManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Logger2.log("rreport 请求失败");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read once as a string and parsed with fastjson, so a body that is not JSON
        // throws out of this callback before any reporting.
        String rreport = response.body().string();
        Logger2.log("rreport 请求成功 json = " + rreport);
        JSONObject jsonObject = JSON.parseObject(rreport);
        if (AppUtils.toInt(jsonObject.getInteger("code")) != 1) {
            String msg = jsonObject.getString("msg");
            UserManage.reportRequestErrorShort("doc_audit_commit", msg);
            if (!TextUtils.isEmpty(msg)) {
                com.privatro.baselib.utils.SharedHelpers.showToast(msg, 0);
            }
            return;
        }
        // An empty or missing taskId stops the flow here: it is reported under the same event
        // name, and no result query is started.
        String taskId = jsonObject.getJSONObject("result").getString("taskId");
        if (!TextUtils.isEmpty(taskId)) {
            DataService.postEnqueue("https://app.example/papp/doc_audit_result",
                    new FormBody.Builder().add("taskId", taskId).build(), new ReportResultCallback(manager, taskId));
        } else {
            UserManage.reportRequestErrorShort("doc_audit_commit", "taskId为空");
        }
    }
}
