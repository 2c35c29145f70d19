package com.privatro.metasearchaichat.viewmodel;

import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.net.DataService;

import java.io.IOException;
import java.util.HashMap;

import app.app.AppInitializer;
import logging.Logger2;
import navigation.ActivityNavigator;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

/**
 * The free-chat (DeepSeek) session shared by the chat manager page and the chat page: new
 * contexts, the model judgement answer and the answer reports.
 */
public final class SessionViewModel extends ViewModel {
    public final Handler handler = new Handler();

    public final MutableLiveData<MotionEvent> touchEvent = new MutableLiveData<>();

    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();

    /** A context id to restore; an empty one asks for a new context. */
    public final MutableLiveData<String> contextIdResult = new MutableLiveData<>();

    /** The create_context answer for the free catalogue. */
    public final MutableLiveData<String> createSession = new MutableLiveData<>();

    /** {showToast, toastMsg, makeType, resultJson} of a new dialog. */
    public final MutableLiveData<String> createSessionResult = new MutableLiveData<>();

    /** {response, chatDialogueEntity} of a context created for a question. */
    public final MutableLiveData<String> createChatResult = new MutableLiveData<>();

    /** {showToast, toastMsg} asking the chat page for a new dialog. */
    public final MutableLiveData<String> newChatResult = new MutableLiveData<>();

    public final MutableLiveData<String> reportResult = new MutableLiveData<>();

    /** The non-streaming model's answer to whether a question needs networking. */
    public final MutableLiveData<String> bigModelResult = new MutableLiveData<>();

    public final MutableLiveData<String> openImagePicker = new MutableLiveData<>();

    /**
     * Asks the chat page for a new dialog; the toast message is shown there when showToast is
     * set.
     */
    public final void loadContext(String toastMsg, boolean showToast) {
        HashMap<String, String> map = new HashMap<>();
        map.put("showToast", String.valueOf(showToast ? 1 : 0));
        map.put("toastMsg", toastMsg);
        newChatResult.postValue(JSON.toJSONString(map));
    }

    public final void switchModel(int makeType, String contextId, String requestInfo) {
        loadDialog(makeType, contextId, requestInfo);
    }

    /**
     * Creates a context for a new dialog; requestInfo carries showToast and toastMsg, which come
     * back with the answer in createSessionResult.
     */
    public final void loadDialog(final int makeType, String contextId, String requestInfo) {
        loadingState.postValue(true);
        final JSONObject info = TextUtils.isEmpty(requestInfo) ? new JSONObject() : JSON.parseObject(requestInfo);
        if (TextUtils.isEmpty(contextId)) {
            contextId = "";
        }
        FormBody formBody = com.privatro.baselib.net.FormBodies.builder("acsparam",
                com.privatro.baselib.utils.SharedSteps.encryptCommonInfo(AppInitializer.application),
                "appCode", "deepai").add("sceneKey", "free").add("contextId", contextId).build();
        DataService.postEnqueue("https://api.example" + "/papp/ai_box/create_context", formBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loadingState.postValue(false);
                createSessionResult.postValue(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                loadingState.postValue(false);
                JSONObject result = new JSONObject();
                result.put("showToast", info.getInteger("showToast"));
                result.put("toastMsg", info.getString("toastMsg"));
                result.put("makeType", makeType);
                result.put("resultJson", JSON.parseObject(response.body().string()));
                createSessionResult.postValue(result.toJSONString());
            }
        });
    }

    /**
     * Reports the answer's button; the answer (with id, chatId and clickName) goes to reportResult.
     */
    public final void reportAnswer(final int id, String buttonName, String userContent, final String clickName,
            final long chatId) {
        FormBody.Builder formBuilder = com.privatro.baselib.net.FormBodies.builder("acsparam",
                com.privatro.baselib.utils.SharedSteps.encryptCommonInfo(AppInitializer.application),
                "appCode", "deepai").add("buttonName", buttonName);
        if (TextUtils.isEmpty(userContent)) {
            userContent = "";
        }
        DataService.postEnqueue("https://api.example" + "/papp/ai/report_button",
                formBuilder.add("userContent", userContent).build(), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        HashMap payload = new HashMap();
                        payload.put("chatId", Long.valueOf(chatId));
                        payload.put("id", Integer.valueOf(id));
                        payload.put("clickName", clickName);
                        payload.put("param", response.body().string());
                        reportResult.postValue(JSON.toJSONString(payload));
                    }
                });
    }

    public final void updateReportStatus(int reportId, String clickName) {
        updateReport(reportId, clickName);
    }

    /**
     * Fire and forget; ChatClickReportCallback ignores the result.
     */
    public final void updateReport(int reportId, String clickName) {
        Logger2.e("dev reportId=" + reportId + ",clickName=" + clickName);
        FormBody formBody = ActivityNavigator.addAndBuild(reportId,
                com.privatro.baselib.net.FormBodies.builder("acsparam",
                        com.privatro.baselib.utils.SharedSteps.encryptCommonInfo(AppInitializer.application),
                        "appCode", "deepai").add("clickName", clickName),
                "id");
        DataService.postEnqueue("https://api.example" + "/papp/ai/report_click", formBody,
                new ChatClickReportCallback());
    }
}
