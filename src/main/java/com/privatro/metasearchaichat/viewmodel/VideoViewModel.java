/*
 * Drives the video task screen: loadHistory fetches a page of history, stopTask stops one task and
 * deleteVideos removes several. Each raises loadingState before its request and lowers it in the
 * callback on both outcomes. Answers are posted as JSON strings that pair the raw body, under
 * param, with the request's own input. This lets the observer match an answer to the page or task
 * it came from.
 */
package com.privatro.metasearchaichat.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.DataService;

import app.app.AppInitializer;
import app.core.AppUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import navigation.ActivityNavigator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

public final class VideoViewModel extends ViewModel {
    public MutableLiveData<String> historyResult = new MutableLiveData<>();
    public MutableLiveData<Boolean> loadingState = new MutableLiveData<>();

    public MutableLiveData<String> stopResult = new MutableLiveData<>();
    public MutableLiveData<String> deleteResult = new MutableLiveData<>();

    /**
     * isRefresh is never sent; it travels in the callback and comes back as is_refresh beside the
     * page.
     */
    public final void loadHistory(int lastId, int isRefresh) {
        this.loadingState.postValue(Boolean.TRUE);
        FormBody.Builder builder = com.privatro.baselib.net.FormBodies.builder("acsparam", com.privatro.baselib.utils.SharedSteps.encryptCommonInfo(AppInitializer.application), "appCode", "deepai");
        FormBody body = ActivityNavigator.addIntAndBuild(lastId, builder, "lastId");
        DataService.postEnqueue("https://api.example" + "/papp/ai_video/history_list", body, new Callback() {

                    public void onFailure(Call call, IOException e) {
                        // A failed history load only lowers loadingState; historyResult keeps its
                        // previous value.
                        UserManage.reportRequestErrorShort("/papp/check_order", e.getMessage());
                        loadingState.postValue(Boolean.FALSE);
                    }

                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read before loadingState is lowered, so if reading throws,
                        // loadingState stays true. The same holds in stopTask and deleteVideos.
                        String res = response.body().string();
                        loadingState.postValue(Boolean.FALSE);
                        Map<String, Object> params = new HashMap<String, Object>();
                        params.put("param", res);
                        params.put("is_refresh", isRefresh);
                        String jsonString = JSON.toJSONString(params);
                        historyResult.postValue(jsonString);
                    }
                }
        );
    }

    public final void stopTask(String taskId) {
        this.loadingState.postValue(Boolean.TRUE);
        // This body carries only taskId, without the encrypted common info or app code that the
        // other requests send.
        FormBody body = new FormBody.Builder().add("taskId", taskId).build();
        DataService.postEnqueue("https://api.example" + "/papp/ai_video/stop", body, new Callback() {

                    public void onFailure(Call call, IOException e) {
                        UserManage.reportRequestErrorShort("video_stop", e.getMessage());
                        loadingState.postValue(Boolean.FALSE);
                    }

                    public void onResponse(Call call, Response response) throws IOException {
                        String responseString = response.body().string();
                        HashMap params = AppUtils.newSingleEntryMap("param", responseString);
                        // Example: stopTask("42") posts an object with param holding the body text
                        // and taskId "42".
                        params.put("taskId", taskId);
                        loadingState.postValue(Boolean.FALSE);
                        stopResult.postValue(JSON.toJSONString(params));
                    }
                }
        );
    }

    /**
     * Deletes the videos of taskIds (comma-joined); the result carries the server answer as
     * "param" and the ids as "taskId", like the stop result.
     */
    public final void deleteVideos(String taskIds) {
        this.loadingState.postValue(Boolean.TRUE);
        DataService.deleteVideo(taskIds, new Callback() {

                    public void onFailure(Call call, IOException e) {
                        UserManage.reportRequestErrorShort("video_del", e.getMessage());
                        loadingState.postValue(Boolean.FALSE);
                        // Unlike stopTask, a failed delete also posts an empty string, so
                        // observers of deleteResult see the failure.
                        deleteResult.postValue("");
                    }

                    public void onResponse(Call call, Response response) throws IOException {
                        String responseString = response.body().string();
                        HashMap params = AppUtils.newSingleEntryMap("param", responseString);
                        params.put("taskId", taskIds);
                        loadingState.postValue(Boolean.FALSE);
                        deleteResult.postValue(JSON.toJSONString(params));
                    }
                }
        );
    }
}
