/*
 * Keeps one trailer task's detail as LiveData; the request sends taskId, acsparam and the app code
 * as a form, and the callback parses the reply with the service parser held in this class.
 */
package com.privatro.metasearchaichat.viewmodel.trailer;

import androidx.lifecycle.MutableLiveData;

import com.privatro.baselib.entities.trailer.MelteFenDetailEntity;
import com.privatro.baselib.net.HttpResult;

import json.JsonParser;

import app.adapter.BaseViewModel;
import com.privatro.baselib.net.DataService;
import okhttp3.FormBody;

public final class AiVideoMakeResultViewModel extends BaseViewModel {
    public final JsonParser service = getRepository();
    /**
     * Null here means the request failed, so observers must check for it before reading the
     * result.
     */
    public MutableLiveData<HttpResult<MelteFenDetailEntity>> resultData = new MutableLiveData<>();

    /**
     * Asks for the detail of the trailer task; the answer reaches resultData through
     * AiVideoMakeResultViewModel$1.
     */
    public final void getVideoCreationInfo(String taskId) {
        DataService.postEnqueue("https://app.trailer.example/papp/promo_video/detail",
                new FormBody.Builder()
                        .add("taskId", taskId)
                        .add("acsparam", getAcsParam())
                        .add("appCode", "deepai")
                        .build(), new AiVideoMakeResultViewModel$1(this));
    }
}
