/*
 * Handles the reply to a retry request. An empty reply shows a network toast. A code other than 1
 * shows the param message and reports the error. On success the outer taskId and the param result
 * are each resolved through UrlSource. If the task's URL is invalid, the callback gets "". If the
 * result path is already valid, it is passed straight on. Otherwise any file at that path is
 * deleted and the URL is downloaded there, with a FileWriteCallback wrapping the same
 * AiTaskCallback.
 */
package com.privatro.libaiperson.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.entities.FileDownParam;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.FileUtils;

import download.FileWriteCallback;
import app.quarolor.UrlSource;

public final class RetryResultObserver implements Observer {
    public final DallaVoHistoryFragment fragment;
    public RetryResultObserver(DallaVoHistoryFragment fragment){this.fragment=fragment;}
    @Override
    public final void onChanged( Object obj) {
        String jsonStr = (String) obj;

        if (TextUtils.isEmpty(jsonStr)) {
            Toast.makeText(fragment.fragmentActivity, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
            return;
        }

        JSONObject jsonObject = JSON.parseObject(jsonStr);
        JSONObject paramObject = jsonObject.getJSONObject("param");
        // taskId is read from the outer object, beside param.
        String taskId = jsonObject.getString("taskId");

        Integer code = paramObject.getInteger("code");
        if (code != 1) {
            String msg = paramObject.getString("msg");
            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(fragment.fragmentActivity, msg, Toast.LENGTH_SHORT).show();
            }
            UserManage.reportRequestError("retryhumantask", msg, "&code=" + code);
        } else {
            String place = paramObject.getString("result");
            String url = UrlSource.resolve(taskId);
            UrlSource.UrlCallback callback = new AiTaskCallback(fragment);
            if (UrlSource.isValidUrl(url)) {

                String path = UrlSource.resolve(place);
                if (UrlSource.isValidUrl(path)) {
                    callback.onUrl(path);
                } else {
                    // The old file is removed before the download writes to the same path.
                    FileUtils.deleteFileIfExists(path);
                    FileDownParam fileDownParam = new FileDownParam();
                    fileDownParam.setOutPath(path);
                    fileDownParam.setUrl(url);
                    fileDownParam.setOnFileWriteCallback(new FileWriteCallback(callback));
                    FileUtils.downloadByParam(fileDownParam);
                }
            } else {
                // AiTaskCallback ignores the URL, so even "" still reloads the list.
                callback.onUrl("");
            }
        }

    }
}
