/*
 * Handles the reply to a retry request on partRedrawDetailJson. Empty or unparseable replies show
 * the same toast, and a code other than 1 shows param's msg and reports the error. On success it
 * turns the reply's taskId and result into two local picture paths and reloads the history through
 * HistoryDownloadCallback: at once when HistoryUtil.isFileNonEmpty rejects the source or accepts
 * the output, otherwise after downloading from the source path into the output path.
 */
package com.privatro.libaipicsing.ui.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.entities.FileDownParam;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.FileUtils;

import calnovik.task.FileWriteCallback;
import calnovik.task.HistoryUtil;

public final class RetryTaskObserver implements Observer {
    public final CalnoVikHistoryFragment owner;

    public RetryTaskObserver(CalnoVikHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        String response = (String) value;
        CalnoVikHistoryFragment fragment = this.owner;
        int flag = CalnoVikHistoryFragment.NO_FLAG;
        if (TextUtils.isEmpty(response)) {
            Toast.makeText(fragment.fragmentActivity,
                    "\u65e0\u6cd5\u8fde\u63a5\u5230\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5",
                    Toast.LENGTH_SHORT).show();
        } else {
            JSONObject object = null;
            JSONObject param = null;
            Integer code = null;
            // object, param and code start null so a throw at any step leaves defined values; the
            // catch only needs to reset param, since a null param ends the method before object or
            // code is read.
            try {
                object = JSON.parseObject(response);
                param = object == null ? null : object.getJSONObject("param");
                code = param == null ? null : param.getInteger("code");
            } catch (RuntimeException e) {
                param = null;
            }
            // A body that is no JSON or lacks param is shown as a network failure.
            if (param == null) {
                Toast.makeText(fragment.fragmentActivity,
                        "\u65e0\u6cd5\u8fde\u63a5\u5230\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            // taskId comes from the top-level object, while result comes from param.
            String taskId = object.getString("taskId");
            // A missing code is treated as a failure.
            if (code == null || code.intValue() != 1) {
                String msg = param.getString("msg");
                if (!TextUtils.isEmpty(msg)) {
                    Toast.makeText(fragment.fragmentActivity, msg, Toast.LENGTH_SHORT).show();
                }
                UserManage.reportRequestError("retryhumantask", msg, "&code=" + code);
            } else {
                // Both values go through getPicFilePath with the same ai_pic_sing tag.
                String result = param.getString("result");
                HistoryDownloadCallback callback = new HistoryDownloadCallback(fragment);
                HistoryUtil.EntityCallback entityCallback = HistoryUtil.resultListener;
                String sourcePath = FileUtils.getPicFilePath(taskId, "ai_pic_sing");
                // A rejected source ends the flow at once with an empty path, which the callback
                // ignores.
                if (!HistoryUtil.isFileNonEmpty(sourcePath)) {
                    callback.onFileReady("");
                } else {
                    String outPath = FileUtils.getPicFilePath(result, "ai_pic_sing");
                    if (HistoryUtil.isFileNonEmpty(outPath)) {
                        callback.onFileReady(outPath);
                    } else {
                        // Any output left behind is removed before the download; the source path
                        // is passed as the download URL, and FileWriteCallback wraps the same
                        // HistoryDownloadCallback.
                        FileUtils.deleteFileIfExists(outPath);
                        FileDownParam downParam = new FileDownParam();
                        downParam.setOutPath(outPath);
                        downParam.setUrl(sourcePath);
                        downParam.setOnFileWriteCallback(new FileWriteCallback(callback));
                        FileUtils.downloadByParam(downParam);
                    }
                }
            }
        }
    }
}
