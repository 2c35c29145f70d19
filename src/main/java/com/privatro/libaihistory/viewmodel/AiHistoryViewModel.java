/*
 * Holds the state for the short-drama history screen and makes its three server calls: deleting
 * entries, paging through the history list, and checking one task's progress after a delay. Each
 * request goes out through DataService.postEnqueue. Each callback reports back only through the
 * LiveData fields, and it uses postValue because OkHttp callbacks run on a background thread.
 * Before a delete or list request, the loading flag is set true on the calling thread. It is set
 * false when the reply or the failure arrives, and the status query never touches it. A request is
 * sent only when the feature id matches the short-drama tab; any other id does nothing.
 */
package com.privatro.libaihistory.viewmodel;

import android.os.Handler;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.privatro.baselib.net.FormBodies;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.ResponseDataEntity;
import com.privatro.baselib.entities.aihistory.AiHistoryItemEntity;
import com.privatro.baselib.entities.aihistory.AiShortDramaHistoryEntity;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.ResponseParser;

import app.aitool.model.AiFeatureTab;

import json.JsonParser;
import navigation.ActivityNavigator;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

public final class AiHistoryViewModel extends ViewModel {
    /**
     * Delay in milliseconds before pollTaskStatus sends its status query.
     */
    private static final int QUERY_DURATION = 3000;
    /**
     * Static, so every instance shares it; it is stamped each time a delayed status query fires.
     */
    public static long lastGetResultTime = 0;

    /**
     * Created with no Looper argument, so it is bound to the looper of the thread that builds the
     * view model, and the delayed query runs there.
     */
    public final Handler handler = new Handler();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * Receives a JSON string with the keys dataList and is_refresh, or null when the request
     * itself fails.
     */
    public final MutableLiveData<String> historyResult = new MutableLiveData<>();
    /**
     * Receives the raw body of the delete response, or null on failure.
     */
    public final MutableLiveData<String> deleteResult = new MutableLiveData<>();
    public final MutableLiveData<String> resultText = new MutableLiveData<>();
    /**
     * Receives the polled task as a list item, or null on a failed call or an abnormal reply.
     */
    public final MutableLiveData<AiHistoryItemEntity> taskDetail = new MutableLiveData<>();

    /**
     * deleteIds is sent unchanged as the single ids form field. loading uses setValue here, so
     * this method must be called on the main thread.
     */
    public final void deleteShortDramaHistory(int featureId, String deleteIds) {
        if (featureId == AiFeatureTab.AI_Short_Drama.id) {
            loading.setValue(true);
            FormBody parambak = FormBodies.builder("acsparam", AttributionHelper.getEncryptedParams(),
                    "appCode", "deepai")
                    .add("ids", deleteIds)
                    .build();
            DataService.postEnqueue("https://api.example/papp/short_video/del", parambak, new DeleteCallback(this));
        }
    }

    public final void fetchHistoryList(final int featureId, int ofId, final int mode) {
        if (featureId == AiFeatureTab.AI_Short_Drama.id) {
            loading.setValue(true);
            // ofId and the key name lastId are passed to ActivityNavigator.withPaging along with
            // the base form. mode is never sent; it is only echoed back as is_refresh so the
            // observer can tell a refresh from an appended page.
            FormBody parambak = ActivityNavigator.withPaging(ofId, FormBodies.builder("acsparam"
                            , AttributionHelper.getEncryptedParams()
                            , "appCode", "deepai")
                    , "lastId");

            DataService.postEnqueue("https://api.example/papp/short_video/history_list", parambak, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // On failure the observer gets null, not an empty list, which differs from the
                    // abnormal-reply case below.
                    loading.postValue(false);
                    historyResult.postValue(null);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A response body can be read only once, so its text is kept before anything
                    // else happens.
                    String string = response.body().string();
                    // Loading is cleared before parsing, so the flag is already reset even if
                    // parsing throws.
                    loading.postValue(false);
                    ResponseDataEntity entity = ResponseParser.parseResponse(string, true);
                    // An abnormal reply still posts a well-formed result with an empty dataList
                    // and the same mode.
                    if(!entity.isNormal){
                        HashMap<String, Object> paramMap = new HashMap<>();
                        paramMap.put("dataList", new ArrayList<>());
                        paramMap.put("is_refresh", mode);
                        historyResult.postValue(JSON.toJSONString(paramMap));
                        return;
                    }
                    JSONObject jsonObject = JSON.parseObject(entity.result);
                    // The list field is taken out as raw text and parsed on its own into
                    // short-drama entries.
                    String listString = jsonObject.getString("list");
                    // The anonymous TypeToken subclass keeps the generic element type at run time,
                    // so the parser builds AiShortDramaHistoryEntity objects rather than plain
                    // maps.
                    Type type = new TypeToken<List<AiShortDramaHistoryEntity>>() {
                    }.getType();
                    List<AiShortDramaHistoryEntity> detailDataList = (List<AiShortDramaHistoryEntity>) new JsonParser().fromJson(listString, type);

                    ArrayList<AiHistoryItemEntity> dataList = new ArrayList<>();
                    for (AiShortDramaHistoryEntity dataEntity : detailDataList) {
                        // Each entry is wrapped with the feature id that was passed to
                        // fetchHistoryList.
                        AiHistoryItemEntity itemEntity = new AiHistoryItemEntity(dataEntity, featureId);
                        dataList.add(itemEntity);
                    }
                    HashMap<String, Object> paramMap = new HashMap<>();
                    paramMap.put("dataList", dataList);
                    paramMap.put("is_refresh", mode);
                    // Example: two entries with mode 1 produce a JSON object whose dataList holds
                    // two items and whose is_refresh is 1.
                    historyResult.postValue(JSON.toJSONString(paramMap));
                }
            });
        }
    }

    /**
     * Schedules a single status query QUERY_DURATION ms later. It does not repeat, so polling
     * again needs another call.
     */
    public final void pollTaskStatus(final int featureId, final AiHistoryItemEntity entity) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The time is stamped when the delayed query fires, not when it was scheduled.
                lastGetResultTime = System.currentTimeMillis();
                if (featureId == AiFeatureTab.AI_Short_Drama.id) {
                    queryShortDramaStatus(entity.taskId);
                }
            }
        }, QUERY_DURATION);
    }

    /**
     * The reply goes to TaskScheduleCallback, which publishes the result into taskDetail.
     */
    private void queryShortDramaStatus(String taskId) {
        FormBody parambak = FormBodies.builder("acsparam", AttributionHelper.getEncryptedParams(),
                "appCode", "deepai")
                .add("taskId", taskId)
                .build();
        DataService.postEnqueue("https://api.example/papp/short_video/query_schedule", parambak, new TaskScheduleCallback(this));
    }
}
