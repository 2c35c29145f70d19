/*
 * Handles the reply to a document-audit submission. On success it reads the returned task id and
 * starts polling by posting it to the audit-result endpoint with a DocAuditResultCallback bound to
 * the same manager. A failed request is only logged. A non-success code is reported as an error
 * and, if the reply carries a message, also shown as a short toast.
 */
package com.privatro.metasearchaichat.manage;

import android.text.TextUtils;
import android.widget.Toast;

import com.privatro.baselib.utils.SharedHelpers;
import androidx.annotation.NonNull;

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

public final class DocAuditCommitCallback implements Callback {

    public final DocAuditManager2 manager;

    public DocAuditCommitCallback(DocAuditManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        Logger2.e("rreport 请求失败");
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        // The response body can be consumed only once, so it is read into a string before logging
        // and parsing.
        String json = response.body().string();
        Logger2.e("rreport 请求成功 json = "+ json);
        JSONObject jsonObject = JSON.parseObject(json);
        int code = AppUtils.toInt(jsonObject.getInteger("code"));
        if(code != 1) {//1成功
            String msg = jsonObject.getString("msg");//返回提示信息
            UserManage.reportRequestErrorShort("doc_audit_commit", msg );
            if(!TextUtils.isEmpty(msg))
                SharedHelpers.showToast(msg, Toast.LENGTH_SHORT);
            return;
        }

        JSONObject result = jsonObject.getJSONObject("result");
        String taskId = result.getString("taskId");
        // An empty or null taskId ends the flow with an error report, so no polling starts.
        if(!TextUtils.isEmpty(taskId)){
            DataService.postEnqueue("https://service.example/papp/doc_audit_result",
                    new FormBody.Builder().add("taskId", taskId).build(),
                    new DocAuditResultCallback(manager, taskId));
        }else{
            UserManage.reportRequestErrorShort("doc_audit_commit", "taskId为空");
        }
    }
}
