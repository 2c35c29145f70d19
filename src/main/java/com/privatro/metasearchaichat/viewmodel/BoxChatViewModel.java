/*
 * Builds form-encoded POST requests for a chat box and hands them to DataService.postEnqueue, so
 * each method returns at once and the reply arrives later on a callback. All three request methods
 * start the form from the acsparam value given by SharedSteps.encryptCommonInfo plus a fixed
 * appCode, then add their own fields. The LiveData fields are the state that screens observe and
 * that callbacks holding this view model, such as BoxContextResponseCallback, post into.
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

public final class BoxChatViewModel extends ViewModel {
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
        // TextUtils.isEmpty is also true for null, so a missing id is sent as an empty contextId
        // field instead of a null reaching FormBody.Builder.add.
        if (TextUtils.isEmpty(contextId)) {
            contextId = "";
        }
        FormBody formBody = formBuilder.add("contextId", contextId).build();
        DataService.postEnqueue("https://api.example" + "/papp/ai_box/create_context", formBody,
                new ChatCompletionCallback(
                        this
                ));
    }

    /**
     * Only buttonName and userContent go into the form; id, extra and startTime are handed to
     * ClickLogCallback together with this view model.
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
                new ClickLogCallback(
                        this,
                        startTime,
                        id,
                        extra
                ));
    }

    public final void reportClick(int reportId, String clickName) {
        Logger2.e("dev reportId=" + reportId + ",clickName=" + clickName);
        // reportId is passed to ActivityNavigator.addAndBuild with the key name "id", and that
        // call returns the finished body.
        FormBody formBody = ActivityNavigator.addAndBuild(reportId,
                com.privatro.baselib.net.FormBodies.builder("acsparam",
                        com.privatro.baselib.utils.SharedSteps.encryptCommonInfo(AppInitializer.application)
                        , "appCode", "deepai").add("clickName", clickName),
                "id");
        DataService.postEnqueue("https://api.example" + "/papp/ai/report_click", formBody,
                new BoxClickReportCallback());
    }
}
