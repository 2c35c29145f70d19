/*
 * Runnable that uploads one image file as a multipart form and hands the reply to
 * VideoFrameViewModel through VideoPromptCallback. The constructor only stores its inputs; run
 * builds the request and merely queues it, so the reply arrives later on an OkHttp thread.
 */
package com.privatro.metasearchaichat.viewmodel;

import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.AcsParamProvider;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class ImageUploadTask implements Runnable {
    public final VideoFrameViewModel viewModel;

    public final String filePath;

    public final int sort;

    public final String taskId;

    @Override
    public final void run() {
        try {
            String acsParam = AcsParamProvider.getEncryptedParams();
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            File file = new File(filePath);
            // The file is not read here; OkHttp opens it while writing the body, so a missing file
            // surfaces in VideoPromptCallback.onFailure.
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
            builder.addFormDataPart("file", file.getName(), fileBody);
            builder.addFormDataPart("appCode", "deepai");
            builder.addFormDataPart("acsparam", acsParam);
            builder.addFormDataPart("sort", String.valueOf(sort));
            builder.addFormDataPart("taskId", taskId);
            MultipartBody requestBody = builder.build();
            Request request = new Request.Builder()
                    .url("https://api.example/papp/ai_video/modify_local/upload_commit").post(requestBody).build();
            DataService.getOkHttpClient().newCall(request).enqueue(new VideoPromptCallback(viewModel));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ImageUploadTask(VideoFrameViewModel viewModel, String filePath, int sort, String taskId) {
        this.viewModel = viewModel;
        this.filePath = filePath;
        this.sort = sort;
        this.taskId = taskId;
    }
}
