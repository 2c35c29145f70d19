/*
 * View model that exposes two LiveData results for history-state screens and loads one of them.
 * loadHistorySort posts a form with the app code and the encrypted attribution params, then fills
 * historySortLiveData asynchronously. The value is null on failure, and otherwise the list result
 * parsed by Gson. jsonResultLiveData is filled by AiHistoryStateViewModel$2, not by any method in
 * this class.
 */
package com.privatro.metasearchaichat.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.adapter.BaseViewModel;

import com.privatro.baselib.entities.historystate.HistorySortEntity;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.net.HttpResult;
import com.privatro.baselib.net.RequestCallback;
import com.privatro.baselib.utils.AttributionHelper;

import java.util.List;

import okhttp3.FormBody;

import org.json.JSONObject;

public final class AiHistoryStateViewModel extends BaseViewModel {
    public MutableLiveData<HttpResult<List<HistorySortEntity>>> historySortLiveData = new MutableLiveData<>();
    public MutableLiveData<HttpResult<JSONObject>> jsonResultLiveData = new MutableLiveData<>();

    public final void loadHistorySort() {
        FormBody formBody = new FormBody.Builder()
                .add("appCode", "deepai")
                .add("param", AttributionHelper.getEncryptedParams())
                .build();
        String url = "https://app.chatbox.example" + "/papp/listappfuninfo";
        // postEnqueue returns before the reply arrives, and the callbacks use postValue so they
        // work from whatever thread delivers the result.
        DataService.postEnqueue(url, formBody, new RequestCallback() {
            @Override
            public final void onFailed(String error) {
                historySortLiveData.postValue(null);
            }

            @Override
            public final void onSuccess(String resultJson) {
                HttpResult<List<HistorySortEntity>> historySortResult = DataService.getGson().fromJson(
                        resultJson, new AiHistoryStateViewModel$1$1().getType());
                historySortLiveData.postValue(historySortResult);
            }
        });
    }
}
