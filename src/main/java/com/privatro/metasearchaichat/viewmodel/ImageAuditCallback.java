/*
 * Handles the answer to the image audit-warning check for the picture flow. A network failure, a
 * parse failure and a code of 0 are each reported under the imgAuditWarnCheck tag. The first two
 * then post a runnable to the view model's main handler, while code 0 shows msg as a short toast.
 * Any other code forwards the result object to the handler.
 */
package com.privatro.metasearchaichat.viewmodel;

import android.app.Activity;
import android.widget.Toast;

import app.jobs.ResultRunnable;
import app.render3.ErrorRunnable;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class ImageAuditCallback  extends RequestCallback {
    public final AiPicViewModel viewModel;
    public final Activity activity;

    public ImageAuditCallback(AiPicViewModel viewModel, Activity activity) {
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public void onFailed(String error) {
        UserManage.reportRequestErrorShort("imgAuditWarnCheck", error);
        viewModel.mainHandler.post(new androidx.activity.m_2(this, 16));
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject json = new JSONObject(result);
            int code = json.getInt("code");
            String msg = json.getString("msg");

            if (code == 0) {
                UserManage.reportRequestErrorShort("imgAuditWarnCheck", msg);
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                return;
            }

            JSONObject resultJson = json.getJSONObject("result");
            // getString and getBoolean throw when message or success is missing, which sends the
            // answer to the catch block instead of forwarding it.
            String message = resultJson.getString("message");
            boolean success = resultJson.getBoolean("success");

            viewModel.mainHandler.post(new ResultRunnable(7, this, resultJson));
        } catch (JSONException e) {
            e.printStackTrace();
            UserManage.reportRequestErrorShort("imgAuditWarnCheck", e.getMessage());
            viewModel.mainHandler.post(new ErrorRunnable(this, 15));
        }
    }
}
