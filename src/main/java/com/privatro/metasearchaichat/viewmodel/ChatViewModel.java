/*
 * Builds the same three form-encoded POST requests as the box chat view model, queued through
 * DataService.postEnqueue so each method returns before the reply. Every form starts from the
 * acsparam value given by SharedSteps.encryptCommonInfo and a fixed appCode. Context and button
 * replies go to ChatCompletionRetryCallback and ClickLogRetryCallback, which receive this view
 * model; click reports go to ChatClickReportCallback, which ignores the reply.
 */
package com.privatro.metasearchaichat.viewmodel;

import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.privatro.baselib.net.DataService;

import app.app.AppInitializer;
import logging.Logger2;
import navigation.ActivityNavigator;

import okhttp3.FormBody;

public final class ChatViewModel extends ViewModel {
    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the view model.
     */
    public final Handler handler = new Handler();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public final MutableLiveData<String> clickName = new MutableLiveData<>();

    public final MutableLiveData<String> buttonResult = new MutableLiveData<>();

    public final MutableLiveData<String> reportResult = new MutableLiveData<>();

    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();

    public final MutableLiveData<String> contextId = new MutableLiveData<>();

    public final MutableLiveData<MotionEvent> touchEvent = new MutableLiveData<>();

    public final MutableLiveData<String> lastError = new MutableLiveData<>();

    public final MutableLiveData<String> contextResult = new MutableLiveData<>();

    public final void createContext(String contextId) {
        // postValue lets the flag be raised from any thread; it is raised before the request is
        // queued.
        this.loading.postValue(true);
        FormBody.Builder formBuilder = com.privatro.baselib.net.FormBodies.builder("acsparam",
                com.privatro.baselib.utils.SharedSteps.encryptCommonInfo(AppInitializer.application)
                , "appCode", "deepai").add("sceneKey", "free");
        // TextUtils.isEmpty also matches null, so a missing id is sent as an empty contextId field
        // instead of a null reaching FormBody.Builder.add.
        if (TextUtils.isEmpty(contextId)) {
            contextId = "";
        }
        FormBody formBody = formBuilder.add("contextId", contextId).build();
        DataService.postEnqueue("https://api.example" + "/papp/ai_box/create_context", formBody,
                new ChatCompletionRetryCallback(this));
    }

    /**
     * Only buttonName and userContent are sent; id, extra and startTime travel to
     * ClickLogRetryCallback with this view model.
     */
    public final void reportButton(
            int id, String buttonName, String userContent, String extra, long startTime
    ) {
        FormBody.Builder formBuilder = com.privatro.baselib.net.FormBodies.builder("acsparam",
                com.privatro.baselib.utils.SharedSteps.encryptCommonInfo(AppInitializer.application)
                , "appCode", "deepai").add("buttonName", buttonName);

        if (TextUtils.isEmpty(userContent)) {
            userContent = "";
        }
        FormBody formBody = formBuilder.add("userContent", userContent).build();
        DataService.postEnqueue("https://api.example" + "/papp/ai/report_button", formBody,
                new ClickLogRetryCallback(
                        this,
                        startTime,
                        id,
                        extra
                ));
    }

    public final void reportClick(int reportId, String clickName) {
        // Logged at error level so the id and name show up in the log before the request is built.
        Logger2.e("dev reportId=" + reportId + ",clickName=" + clickName);
        // reportId is passed to ActivityNavigator.addAndBuild with the key name "id", which
        // returns the finished body.
        FormBody formBody = ActivityNavigator.addAndBuild(reportId,
                com.privatro.baselib.net.FormBodies.builder("acsparam",
                        com.privatro.baselib.utils.SharedSteps.encryptCommonInfo(AppInitializer.application)
                        , "appCode", "deepai").add("clickName", clickName),
                "id");
        DataService.postEnqueue("https://api.example" + "/papp/ai/report_click", formBody,
                new ChatClickReportCallback());
    }
}
