/*
 * Sends two form POSTs for promo video tasks through DataService and reports back through
 * LiveData: deleteTask removes one task and loadHistory fetches a page of history. Each method
 * sets loading to true before sending and back to false in both its failure and its response
 * callback, so the flag brackets every request. Bodies are not parsed here; each raw body is
 * wrapped in a map with a field from its own request (taskId or is_refresh) and serialized with
 * fastjson, so the observer can match the answer to the request. On failure only loading changes,
 * and the error is reported through UserManage.
 */
package com.privatro.metasearchaichat.viewmodel.trailer;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.DataService;

import java.io.IOException;
import java.util.HashMap;

import app.app.AppInitializer;

import app.adapter.BaseViewModel;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

public final class AiVideoHistoryViewModel extends BaseViewModel {
    public MutableLiveData<String> historyData = new MutableLiveData<>();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * Receives {"param": body, "taskId": id} as JSON text after a delete; nothing is posted here
     * when the request fails.
     */
    public MutableLiveData<String> stopResult = new MutableLiveData<>();

    public final void deleteTask(String taskId) {
        this.loading.postValue(Boolean.TRUE);
        FormBody body = com.privatro.baselib.net.FormBodies.builder("acsparam", BaseViewModel.getAcsParam(), "appCode", "deepai")
                                 .add("taskId", taskId)
                                 .build();
        DataService.postEnqueue("https://service.example".concat("/papp/promo_video/batch_del"), body, new Callback() {
            @Override
            public final void onFailure(Call call, IOException e) {
                UserManage.reportRequestErrorShort("video_stop", e.getMessage());
                loading.postValue(Boolean.FALSE);
            }

            @Override
            public final void onResponse(Call call, Response response) throws IOException {
                HashMap<String, Object> map = new HashMap<>();
                // string() reads the whole body once; taskId is echoed so the observer knows which
                // task the answer concerns.
                map.put("param", response.body().string());
                map.put("taskId", taskId);
                loading.postValue(Boolean.FALSE);
                stopResult.postValue(JSON.toJSONString(map));
            }
        });
    }

    public final void loadHistory(int lastId, int isRefresh) {
        this.loading.postValue(Boolean.TRUE);
        // Unlike deleteTask, acsparam here comes from SharedSteps.encryptCommonInfo on the
        // application context.
        FormBody body = com.privatro.baselib.net.FormBodies.builder("acsparam",
                com.privatro.baselib.utils.SharedSteps.encryptCommonInfo(AppInitializer.application), "appCode", "deepai")
                                 .add("lastId", String.valueOf(lastId))
                                 .build();
        DataService.postEnqueue("https://service.example".concat("/papp/promo_video/history_list"),
                                       body,
                                       new Callback() {
            @Override
            public final void onFailure(Call call, IOException e) {
                UserManage.reportRequestErrorShort("/papp/check_order", e.getMessage());
                loading.postValue(Boolean.FALSE);
            }

            @Override
            public final void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                loading.postValue(Boolean.FALSE);
                HashMap<String, Object> map = new HashMap<>();
                map.put("param", result);
                // isRefresh is never sent to the server; it only rides along in the posted JSON as
                // a number.
                map.put("is_refresh", isRefresh);
                historyData.postValue(JSON.toJSONString(map));
            }
        });
    }
}
