/*
 * Serves the AIGC task history screens. Each load method builds a query or form request with
 * encrypted parameters and the app code, then enqueues it through DataService. Callback classes in
 * this package then write the outcome into the LiveData fields here. Each load that actually sends
 * a request first sets loading to true, and the callback publishes the body on a String channel,
 * either raw or wrapped in a small JSON map with a refresh flag or task id. The EditAction
 * channels carry edit-mode events between the pager activity and its page fragments.
 */
package app.aigc;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.privatro.baselib.mgr.TextUtils2;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.MiscUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.aitool.model.EditAction;
import app.app.AppInitializer;
import app.core.AppUtils;

public final class AigcTaskViewModel extends ViewModel {
    /**
     * Bound to the main looper. Most callbacks in this package post Runnables here, so the loading
     * flag and result channels are updated on the main thread after a response arrives on an
     * OkHttp thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Set true when a request is actually sent. Response callbacks, such as the inline ones in
     * loadPartRedrawList and loadPptList, set it false again on both failure and success. The
     * early returns in the load methods leave it untouched.
     */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<EditAction> musicListResult = new MutableLiveData<>();
    public final MutableLiveData<EditAction> musicListNext = new MutableLiveData<>();
    public final MutableLiveData<EditAction> pptListResult = new MutableLiveData<>();
    public final MutableLiveData<EditAction> humanTaskResult = new MutableLiveData<>();
    /**
     * String channels carry server bodies as text. Some are raw (pptListJson, pptDetailJson);
     * others are wrapped by a callback into a JSON map with is_refresh or taskId, so each observer
     * must parse the form its callback produces.
     */
    public final MutableLiveData<String> pptListJson = new MutableLiveData<>();
    public final MutableLiveData<String> pptDetailJson = new MutableLiveData<>();
    public final MutableLiveData<String> musicListJson = new MutableLiveData<>();
    public final MutableLiveData<String> musicDetailJson = new MutableLiveData<>();
    public final MutableLiveData<String> danceHistoryJson = new MutableLiveData<>();
    public final MutableLiveData<String> humanTaskJson = new MutableLiveData<>();
    public final MutableLiveData<String> dancePageJson = new MutableLiveData<>();
    public final MutableLiveData<String> deleteDanceResult = new MutableLiveData<>();
    public final MutableLiveData<String> singTaskJson = new MutableLiveData<>();
    public final MutableLiveData<EditAction> partRedrawResult = new MutableLiveData<>();
    public final MutableLiveData<EditAction> danceTaskResult = new MutableLiveData<>();
    public final MutableLiveData<String> humanHistoryJson = new MutableLiveData<>();
    public final MutableLiveData<String> musicListRefresh = new MutableLiveData<>();
    public final MutableLiveData<String> danceDetailJson = new MutableLiveData<>();
    public final MutableLiveData<EditAction> partRedrawJson = new MutableLiveData<>();
    public final MutableLiveData<String> partRedrawHistory = new MutableLiveData<>();
    public final MutableLiveData<String> singListJson = new MutableLiveData<>();
    public final MutableLiveData<String> taskDetailJson = new MutableLiveData<>();
    public final MutableLiveData<String> singHistoryJson = new MutableLiveData<>();
    public final MutableLiveData<String> childTaskJson = new MutableLiveData<>();
    public final MutableLiveData<String> partRedrawDetailJson = new MutableLiveData<>();
    public final MutableLiveData<EditAction> singTaskResult = new MutableLiveData<>();

    public final MutableLiveData<EditAction> initialJson = new MutableLiveData<>();

    public final MutableLiveData<EditAction> auditJson = new MutableLiveData<>();

    /**
     * postValue may be called from any thread. If several posts land before the main thread runs,
     * LiveData delivers only the last one.
     */
    public void postMusicNext(EditAction editAction) {
        musicListNext.postValue(editAction);
    }

    /**
     * Edit events of the history pager, one channel per page: video on musicListResult, PPT on
     * pptListResult, music on humanTaskResult, dance on partRedrawResult, digital person on
     * danceTaskResult and sing on singTaskResult, the fields each page's fragment observes. The
     * post forms may be called from any thread, the set forms on the main thread.
     */
    public void postVideoEvent(EditAction editAction) {
        musicListResult.postValue(editAction);
    }

    public void postPptEvent(EditAction editAction) {
        pptListResult.postValue(editAction);
    }

    public void postMusicEvent(EditAction editAction) {
        humanTaskResult.postValue(editAction);
    }

    public void postZaltaRelEvent(EditAction editAction) {
        partRedrawResult.postValue(editAction);
    }

    public void postPersonEvent(EditAction editAction) {
        danceTaskResult.postValue(editAction);
    }

    public void postRalriTraEvent(EditAction editAction) {
        singTaskResult.postValue(editAction);
    }

    public void setVideoEditAction(EditAction editAction) {
        musicListResult.setValue(editAction);
    }

    public void setPptEditAction(EditAction editAction) {
        pptListResult.setValue(editAction);
    }

    public void setMusicEditAction(EditAction editAction) {
        humanTaskResult.setValue(editAction);
    }

    public void setZaltaRelEditAction(EditAction editAction) {
        partRedrawResult.setValue(editAction);
    }

    public void setPersonEditAction(EditAction editAction) {
        danceTaskResult.setValue(editAction);
    }

    public void setRalriTraEditAction(EditAction editAction) {
        singTaskResult.setValue(editAction);
    }

    /**
     * A page tells the pager activity of an edit state change; the activity observes
     * musicListNext.
     */
    public void setEditAction(EditAction editAction) {
        musicListNext.setValue(editAction);
    }

    /**
     * Requests one page of the music list by GET, sending lastId as the lastTime cursor, and
     * passes isRefresh through to RefreshCallback together with this view model.
     */
    public void loadMusicList(int isRefresh, String lastId) {
        // While requesting is true the call returns at once, so a repeated next-page trigger is
        // dropped rather than queued. The flag is set just before the request goes out.
        if (requesting) {
            MiscUtils.logConcat("dev 正在请求下一页数据=", lastId);
            return;
        }
        // When UserManage.isTiaoshiChannel() is true, no request is sent and no channel is
        // updated.
        if (UserManage.isTiaoshiChannel()) {
            MiscUtils.logConcat("dev 调试模式不请求数据=", lastId);
            return;
        }
        requesting = true;
        MiscUtils.logConcat("dev getMusicList_lastId=", lastId);
        loading.postValue(true);
        String url = "https://api.example/papp/ai_audio/music_list";
        // acsparam value derived from the application instance
        String acsparam = com.privatro.baselib.utils.SharedSteps.encryptCommonInfo(AppInitializer.application);
        StringBuilder builder = com.privatro.baselib.utils.QueryBuilders.start("?acsparam=", acsparam, "&appCode=", "YOUR_APP_CODE", "&lastTime=");
        // TextUtils.isEmpty treats null as empty, so a null cursor becomes "" and the query ends
        // in "&lastTime=". Without this step, StringBuilder.append would write "&lastTime=null"
        // for a null String.
        if (TextUtils.isEmpty(lastId)) {
            lastId = "";
        }
        builder.append(lastId);
        String queryValues = builder.toString();
        // The query built above starts with "?", so it is appended straight onto the endpoint
        // path.
        url = TextUtils2.concat(url, queryValues);
        DataService.getEnqueue(url, new RefreshCallback(this, isRefresh));
    }

    /**
     * These post helpers share channels with the event methods above. postPptList and postPptEvent
     * both feed pptListResult, postHumanTaskList matches postMusicEvent, postDanceTaskList matches
     * postPersonEvent, postSingTaskList matches postZaltaRelEvent, and postSingTaskResult matches
     * postRalriTraEvent.
     */
    public void postPptList(EditAction editAction) {
        pptListResult.postValue(editAction);
    }

    public void postHumanTaskList(EditAction editAction) {
        humanTaskResult.postValue(editAction);
    }

    public void postDanceTaskList(EditAction editAction) {
        danceTaskResult.postValue(editAction);
    }

    public void postSingTaskList(EditAction editAction) {
        partRedrawResult.postValue(editAction);
    }

    public void postSingTaskResult(EditAction action) {
        singTaskResult.postValue(action);
    }

    /**
     * Loads a page of dance task history, sending lastId as taskId and the AttributionHelper
     * params under the form key param. When UserManage.isTiaoshiChannel() is true it posts "" to
     * dancePageJson instead, so an observer still receives a value without any request.
     */
    public void loadDanceTaskHistory(int isRefresh, String lastId) {
        if (UserManage.isTiaoshiChannel()) {//调试
            dancePageJson.postValue("");
            return;
        }
        loading.postValue(true);
        String server = "https://api.example/papp/dancetaskhistory";
        String encryptedParams = AttributionHelper.getEncryptedParams();
        RequestBody requestBody = com.privatro.baselib.net.FormBodies
                .builder("param", encryptedParams, "appCode", "YOUR_APP_CODE")
                .add("taskId", lastId).build();
        DataService.postEnqueue(server, requestBody, new ResponseParamCallback(this, isRefresh));
    }

    /**
     * Same channel as postVideoEvent: musicListResult.
     */
    public void postMusicList(EditAction editAction) {
        musicListResult.postValue(editAction);
    }

    /**
     * Unlike the other loaders, this one takes lastId first and isRefresh second. lastId is an int
     * sent as its decimal text, so 25 is sent as "25".
     */
    public void loadPartRedrawList(int lastId, int isRefresh) {
        if (UserManage.isTiaoshiChannel()) {//调试
            return;
        }
        loading.postValue(true);
        String server = "https://api.example/papp/part_redraw/list";
        String encryptedParams = AttributionHelper.getEncryptedParams();
        RequestBody requestBody = com.privatro.baselib.net.FormBodies
                .builder("acsparam", encryptedParams, "appCode", "YOUR_APP_CODE")
                .add("lastId", lastId + "").build();
        // Failure only clears loading; partRedrawHistory gets no value for a failed request.
        DataService.postEnqueue(server, requestBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loading.postValue(false);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the OkHttp thread, because it can be consumed only once
                // and the read may block. This payload uses the keys responseParam and isRefresh,
                // with isRefresh as text: isRefresh 1 yields responseParam holding the body and
                // isRefresh "1". The callback classes instead use param and an integer is_refresh.
                final HashMap<String, String> map = AppUtils.newSingleEntryMap("responseParam", response.body().string());
                map.put("isRefresh", String.valueOf(isRefresh));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loading.postValue(false);
                        partRedrawHistory.postValue(JSON.toJSONString(map));
                    }
                });
            }
        });
    }

    /**
     * Deletes dance tasks by sending lastId under taskIds. There is no
     * UserManage.isTiaoshiChannel() check here, and isRefresh is only echoed back in the
     * DeleteDanceTaskCallback payload.
     */
    public void deleteDanceTask(int isRefresh, String lastId) {
        loading.postValue(true);
        String server = "https://api.example/papp/deldancetask";
        String encryptedParams = AttributionHelper.getEncryptedParams();
        RequestBody requestBody = com.privatro.baselib.net.FormBodies
                .builder("param", encryptedParams, "appCode", "YOUR_APP_CODE")
                .add("taskIds", lastId).build();
        DataService.postEnqueue(server, requestBody, new DeleteDanceTaskCallback(this, isRefresh));
    }

    /**
     * Callable from any thread: the update is first queued on the main looper, then posted to
     * loading.
     */
    public void postLoading(final boolean load) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loading.postValue(load);
            }
        });
    }

    /**
     * Loads a page of PPTs with lastTime as the cursor. Observers of pptListJson get the raw body
     * on success and "" on failure, with no refresh flag.
     */
    public void loadPptList(String lastTime) {
        loading.postValue(true);
        String server = "https://api.example/papp/ai_ppt/ppt_list";
        // acsparam value derived from the application instance
        String encryptedParams = com.privatro.baselib.utils.SharedSteps.encryptCommonInfo(AppInitializer.application);
        RequestBody requestBody = com.privatro.baselib.net.FormBodies
                .builder("acsparam", encryptedParams, "appCode", "YOUR_APP_CODE")
                .add("lastTime", lastTime).build();
        DataService.postEnqueue(server, requestBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loading.postValue(false);
                        pptListJson.postValue("");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String json = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loading.postValue(false);
                        pptListJson.postValue(json);
                    }
                });
            }
        });
    }

    /**
     * Loads human task history with lastId as the taskId cursor. HumanTaskHistoryCallback
     * publishes the wrapped body, or "" on failure, to humanTaskHistoryJson. No
     * UserManage.isTiaoshiChannel() check is made.
     */
    public void loadHumanTaskHistory(int isRefresh, String lastId) {
        loading.postValue(true);
        String server = "https://api.example/papp/humantaskhistory";
        String encryptedParams = AttributionHelper.getEncryptedParams();
        RequestBody requestBody = com.privatro.baselib.net.FormBodies
                .builder("param", encryptedParams, "appCode", "YOUR_APP_CODE")
                .add("taskId", lastId).build();
        DataService.postEnqueue(server, requestBody, new HumanTaskHistoryCallback(this, isRefresh));
    }

    /**
     * Mirror of loadHumanTaskHistory for sing tasks, ending in singHistoryJson through
     * SingTaskHistoryCallback.
     */
    public void loadSingTaskHistory(int isRefresh, String lastId) {
        loading.postValue(true);
        String server = "https://api.example/papp/singtaskhistory";
        String encryptedParams = AttributionHelper.getEncryptedParams();
        RequestBody requestBody = com.privatro.baselib.net.FormBodies
                .builder("param", encryptedParams, "appCode", "YOUR_APP_CODE")
                .add("taskId", lastId).build();
        DataService.postEnqueue(server, requestBody, new SingTaskHistoryCallback(this, isRefresh));
    }

    /**
     * Public, so code outside this class can read or reset it; loadMusicList sets it true whenever
     * it sends a request.
     */
    public boolean requesting;
}
