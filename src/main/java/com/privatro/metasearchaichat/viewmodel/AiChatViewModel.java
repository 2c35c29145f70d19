/*
 * Backs the AI chat screen with LiveData fields that the screen observes and the callbacks in this
 * package fill in. Each request method builds a form body from the application's encrypted common
 * info, the app code and its own fields. It then hands the body to DataService.postEnqueue with a
 * callback that holds this view model and any values to echo back, such as chatId or makeType.
 */
package com.privatro.metasearchaichat.viewmodel;

import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;
import com.privatro.baselib.net.DataService;

import app.app.AppInitializer;

import java.util.HashMap;
import java.util.Map;

import logging.Logger2;
import navigation.ActivityNavigator;

import okhttp3.FormBody;

public final class AiChatViewModel extends ViewModel {

    public final MutableLiveData<String> draftResult = new MutableLiveData<>();
    public final MutableLiveData<String> createContextResult = new MutableLiveData<>();//context
    public final MutableLiveData<String> stateResult = new MutableLiveData<>();
    public final MutableLiveData<String> chatResult = new MutableLiveData<>();//对话
    /**
     * Raised by createContext and lowered by its callback on both failure and response. Because
     * the value is posted, several quick values may reach observers only as the last one.
     */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    // ── publishToast：发布 toast 提示事件 ──────────────────────────────────────────
    public final MutableLiveData<String> toastResult = new MutableLiveData<>();

    public final MutableLiveData<String> pendingInput = new MutableLiveData<>();

    public final MutableLiveData<MotionEvent> touchEvent = new MutableLiveData<>();

    public final MutableLiveData<String> clickResult = new MutableLiveData<>();
    /**
     * The no-argument Handler binds to the looper of the thread that constructs it.
     * ReportClickCallback calls setValue through it, so this view model must be created on the
     * main thread.
     */
    public final Handler mainHandler = new Handler();

    public final MutableLiveData<String> extraResult = new MutableLiveData<>();

    public final void reportButton(final int id, String buttonName, String userContent, final String clickName, final long chatId) {
        FormBody.Builder builder = com.privatro.baselib.net.FormBodies.builder("acsparam", com.privatro.baselib.utils.SharedSteps.encryptCommonInfo(AppInitializer.application), "appCode", "deepai");
        builder.add("buttonName", buttonName);
        // A null or empty userContent is sent as an empty string, so the field is always present.
        if (TextUtils.isEmpty(userContent)) {
            userContent = "";
        }
        FormBody body = builder.add("userContent", userContent).build();
        DataService.postEnqueue("https://api.example" + ("/papp/ai/report_button"), body, new ReportClickCallback(this, chatId, id, clickName));
    }

    /**
     * A null or empty contextId is sent as an empty string; sceneKey is always "free".
     */
    public final void createContext(int makeType, String contextId, String configJson) {
        loading.postValue(Boolean.TRUE);
        FormBody.Builder builder = com.privatro.baselib.net.FormBodies.builder("acsparam", com.privatro.baselib.utils.SharedSteps.encryptCommonInfo(AppInitializer.application), "appCode", "deepai");
        builder.add("sceneKey", "free");
        FormBody body = builder.add("contextId", TextUtils.isEmpty(contextId) ? "" : contextId).build();
        DataService.postEnqueue("https://api.example" + ("/papp/ai_box/create_context"), body, new ToastConfigCallback(this, configJson, makeType));
    }

    public final void publishToast(String toastMsg, Boolean showToast) {
        Map<String, Object> params = new HashMap<String, Object>();
        // Example: publishToast("Saved", true) posts an object whose showToast is the string "1",
        // unlike the number ToastConfigCallback writes. A null showToast throws when it is
        // unboxed.
        params.put("showToast", String.valueOf(showToast ? 1 : 0));
        params.put("toastMsg", toastMsg);
        toastResult.postValue(JSON.toJSONString(params));
    }

    public final void reportClick(final int reportId, String clickName) {

        Logger2.e("xyz reportId=" + reportId + ",clickName=" + clickName);
        FormBody.Builder builder = com.privatro.baselib.net.FormBodies.builder("acsparam", com.privatro.baselib.utils.SharedSteps.encryptCommonInfo(AppInitializer.application), "appCode", "deepai");
        builder.add("clickName", clickName);
        FormBody body = ActivityNavigator.addIntAndBuild(reportId, builder, "id");
        // NoOpCallback ignores both outcomes, so a click report changes no LiveData and leaves
        // loading alone.
        DataService.postEnqueue("https://api.example" + "/papp/ai/report_click", body, new NoOpCallback());
    }

}
