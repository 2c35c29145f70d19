/*
 * Builds a multipart POST that uploads a local image as a task for a DanceTaskViewModel, then
 * enqueues it with SubmitImageTaskCallback as the response handler. It posts to the same endpoint
 * as SubmitDanceTaskRunnable but sends fewer parts, and every value comes from the constructor.
 */
package com.privatro.libpicdance.viewmodel;

import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.AttributionHelper;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class SubmitImageTaskRunnable implements Runnable {
    public final DanceTaskViewModel viewModel;
    public final String filePath;
    public final int danceId;
    public final String sameId;

    public SubmitImageTaskRunnable(DanceTaskViewModel danceTaskViewModel, String filePath, int danceId, String sameId) {
        this.viewModel = danceTaskViewModel;
        this.filePath = filePath;
        this.danceId = danceId;
        this.sameId = sameId;
    }

    @Override
    public final void run() {
        try {
            String param = AttributionHelper.getEncryptedParams();
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            File task = new File(this.filePath);
            // Unlike the dance task runnable, the file part is always added, so filePath must be a
            // local file. OkHttp reads the file only when it sends the body, so a missing file
            // shows up in SubmitImageTaskCallback.onFailure rather than in the catch below.
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), task);
            builder.addFormDataPart("file", task.getName(), body);
            builder.addFormDataPart("appCode", "deepai");
            builder.addFormDataPart("param", param);
            builder.addFormDataPart("danceId", String.valueOf(this.danceId));
            // The sameId value goes out under the part name sameId2; no sameTemplateImg or
            // sameType parts are sent.
            builder.addFormDataPart("sameId2", this.sameId);
            MultipartBody multipartBody = builder.build();
            Request requestBuild = new Request.Builder()
                    .url("https://app.example/papp/submitdancetask")
                    .post(multipartBody)
                    .build();

            DataService.getOkHttpClient().newCall(requestBuild)
                    .enqueue(new SubmitImageTaskCallback(viewModel));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
