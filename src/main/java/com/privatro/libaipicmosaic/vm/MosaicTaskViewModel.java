/*
 * Builds a multipart upload of three image files and two text fields, then posts it to the mosaic
 * start-task endpoint. The reply goes to a MosaicStartTaskCallback bound to this view model, which
 * fills taskResult, so observers of taskResult get the parsed HttpResult or null.
 */
package com.privatro.libaipicmosaic.vm;

import androidx.lifecycle.MutableLiveData;

import com.privatro.baselib.net.ApiConstant;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.net.HttpResult;
import com.privatro.libaipicmosaic.entities.PelviNorStartTaskEntity;

import java.io.File;

import app.adapter.BaseViewModel;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class MosaicTaskViewModel extends BaseViewModel {
    public MutableLiveData<HttpResult<PelviNorStartTaskEntity>> taskResult = new MutableLiveData<>();

    /**
     * Starts a redraw of the smeared area: the source picture, its mask and the smeared picture go
     * up together; the parsed answer lands in taskResult.
     */
    public final void startTask(String imagePath, String maskPath, String processPath) {
        // The endpoint receives the part names acsparam, appCode, file, maskFile and processFile;
        // each file part takes the last path segment as its file name, so "/cache/a.png" is sent
        // as "a.png".
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("acsparam", getAcsParam())
                .addFormDataPart("appCode", "deepai")
                .addFormDataPart("file", new File(imagePath).getName(), fileBody(imagePath))
                .addFormDataPart("maskFile", new File(maskPath).getName(), fileBody(maskPath))
                .addFormDataPart("processFile", new File(processPath).getName(), fileBody(processPath))
                .build();
        // The call is enqueued and returns at once; taskResult changes only later, from the
        // callback.
        DataService.postEnqueue(ApiConstant.BASE_URL + ApiConstant.MOSAIC_START_TASK, body,
                new MosaicStartTaskCallback(this));
    }

    private static RequestBody fileBody(String path) {
        // RequestBody.create with a File reads the file while the request is written, not here, so
        // a missing file shows up during sending rather than inside startTask.
        return RequestBody.create(new File(path), MediaType.parse("multipart/form-data"));
    }
}
