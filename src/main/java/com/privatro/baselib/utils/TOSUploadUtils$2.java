/*
 * Handles the reply to a request for temporary upload credentials. On success it parses the reply
 * and treats a null result or code 0 as failure. Otherwise it stores the expiry time and the
 * encrypted reply in the user bean, then submits a TosUploadTask with the credentials and file
 * details to a thread pool. Any failure goes to the callback's onFailure.
 */
package com.privatro.baselib.utils;

import app.download.SuccessCallback;

import com.privatro.baselib.entities.StsResponseEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.net.HttpResult;
import com.privatro.baselib.net.RequestCallback;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TOSUploadUtils$2 extends RequestCallback {
    public final SuccessCallback val$callback;
    public final String val$fileName;
    public final String val$filePath;
    public final boolean val$overwrite;

    /**
     * str is the file path and str2 is the file name, in a different order from the field
     * declarations.
     */
    public TOSUploadUtils$2(SuccessCallback successCallback, String str, String str2, boolean z) {
        super();
        this.val$callback = successCallback;
        this.val$filePath = str;
        this.val$overwrite = z;
        this.val$fileName = str2;
    }

    @Override
    public final void onSuccess(String data) {
        DateFormat simpleDateFormat;
        long time;
        HttpResult<StsResponseEntity> stringVoidHttpResult = DataService.getGson().fromJson(data, new TOSUploadUtils$2$1().getType());
        if (stringVoidHttpResult == null) {
            this.val$callback.onFailure();
            return;
        }
        // Any code other than 0 counts as success.
        if (stringVoidHttpResult.code == 0) {
            this.val$callback.onFailure();
            return;
        }
        StsResponseEntity stsResponseEntity = stringVoidHttpResult.result;
        String accessKeyId = stsResponseEntity.accessKeyId;
        String secretAccessKey = stsResponseEntity.secretAccessKey;
        String sessionToken = stsResponseEntity.sessionToken;
        String expiredTime = stsResponseEntity.expiredTime;
        try {
            // Parsed in the default time zone; a missing or unparsable expiry stores 0.
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Objects.requireNonNull(expiredTime);
            Date date = simpleDateFormat.parse(expiredTime);
            Objects.requireNonNull(date);
            time = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            time = 0;
        }

        UserManage.getUserBean().tosStsExpireTimeMillis = time;
        UserManage.saveUserBean();
        // The whole reply text, not just the result, is encrypted and stored.
        String encrypt = AttributionHelper.encryptHex(data);
        UserManage.getUserBean().tosStsJson = encrypt;
        UserManage.saveUserBean();
        ExecutorService pool = Executors.newCachedThreadPool();
        // The upload runs on a pool thread, off the thread that delivered this reply.
        pool.submit(new TosUploadTask(val$callback, accessKeyId, secretAccessKey, val$filePath, val$fileName, sessionToken, val$overwrite));
    }



    @Override
    public final void onFailed(String msg) {
        this.val$callback.onFailure();
    }
}
