/*
 * Request callback that fills AiHistoryStateViewModel.jsonResultLiveData. It posts null when the
 * request fails, and otherwise posts the reply parsed by Gson as HttpResult<JSONObject>. postValue
 * lets either method run on a background thread.
 */
package com.privatro.metasearchaichat.viewmodel;

import com.privatro.baselib.net.DataService;
import com.privatro.baselib.net.HttpResult;
import com.privatro.baselib.net.RequestCallback;

import org.json.JSONObject;

public final class AiHistoryStateViewModel$2 extends RequestCallback {
    public final AiHistoryStateViewModel viewModel;

    public AiHistoryStateViewModel$2(AiHistoryStateViewModel aiHistoryStateViewModel) {
        this.viewModel = aiHistoryStateViewModel;
    }

    @Override
    public final void onFailed(String error) {
        this.viewModel.jsonResultLiveData.postValue(null);
    }

    @Override
    public final void onSuccess(String resultJson) {
        // If Gson returns null, for example on an empty reply, null is posted just as on failure.
        HttpResult<JSONObject> jsonResult = DataService.getGson().fromJson(resultJson, new AiHistoryStateViewModel$2$1().getType());
        this.viewModel.jsonResultLiveData.postValue(jsonResult);
    }
}
