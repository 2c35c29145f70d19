/*
 * Builds a multipart POST that submits a dance task for a DanceStyleViewModel, then enqueues it
 * with SubmitDanceTaskCallback as the response handler. All form values come from the fields fixed
 * at construction, so one instance always sends the same request. Because run only enqueues the
 * call, OkHttp's threads deliver the result, and the callback moves it to the main thread.
 */
package com.privatro.libpicdance.viewmodel;

import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.AttributionHelper;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class SubmitDanceTaskRunnable implements Runnable {
    public final DanceStyleViewModel viewModel;
    public final String filePath;
    public final int danceId;
    public final String sameId;
    public final String sameTemplateImg;
    public final int sameType;

    /**
     * sameTemplateImg is not a parameter; it is always set to an empty string, so that part is
     * always sent empty.
     */
    public SubmitDanceTaskRunnable(DanceStyleViewModel danceStyleViewModel, String filePath, int danceId, String sameId, int sameType) {
        this.viewModel = danceStyleViewModel;
        this.filePath = filePath;
        this.danceId = danceId;
        this.sameId = sameId;
        sameTemplateImg = "";
        this.sameType = sameType;
    }


    @Override
    public final void run() {
        // Any exception thrown while building or enqueuing is only printed. In that case neither
        // callback method runs, and the view model is left unchanged.
        try {
            String param = AttributionHelper.getEncryptedParams();
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // The File object is only turned into a body when the path is local; for a path
            // starting with "http", the server receives only the text parts.
            File task = new File(this.filePath);
            // Remote images are not uploaded as a file part
            if (!this.filePath.startsWith("http")) {
                RequestBody body = RequestBody.create(MediaType.parse("image/*"), task);
                builder.addFormDataPart("file", task.getName(), body);
            }
            // Numbers are sent as decimal strings; for example, danceId 12 becomes the part value
            // "12".
            builder.addFormDataPart("appCode", "deepai");
            builder.addFormDataPart("param", param);
            builder.addFormDataPart("danceId", String.valueOf(this.danceId));
            // The sameId value goes out under the part name sameId2.
            builder.addFormDataPart("sameId2", this.sameId);
            builder.addFormDataPart("sameTemplateImg", this.sameTemplateImg);
            builder.addFormDataPart("sameType", String.valueOf(this.sameType));
            MultipartBody multipartBody = builder.build();
            Request requestBuild = new Request.Builder()
                    .url("https://app.example/papp/submitdancetask")
                    .post(multipartBody)
                    .build();

            // enqueue returns at once, and OkHttp calls SubmitDanceTaskCallback on its own
            // dispatcher thread.
            DataService.getOkHttpClient().newCall(requestBuild)
                    .enqueue(new SubmitDanceTaskCallback(viewModel));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
