package com.privatro.baselib.utils;

import com.privatro.baselib.net.DataService;

import java.io.File;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Sends a local picture to the picture audit; the answer goes to callback.
 */
public final class ImageAuditor {

    private ImageAuditor() {
    }

    /**
     * The whole file goes in one multipart part named file, with acsparam and appCode, as the
     * drawing page sends it.
     */
    public static void audit(String path, Callback callback) {
        File file = new File(path);
        RequestBody fileBody = RequestBody.create(file, MediaType.parse("multipart/form-data"));
        MultipartBody body = new MultipartBody.Builder()
                .addFormDataPart("acsparam", AttributionHelper.getAcsParam())
                .addFormDataPart("appCode", "deepai")
                .addFormDataPart("file", file.getName(), fileBody)
                .build();
        DataService.postEnqueue("https://api.example".concat("/aicamera/img_audit"), body, callback);
    }
}
