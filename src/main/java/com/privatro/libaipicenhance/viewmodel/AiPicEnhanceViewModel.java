/*
 * Sends three form requests to a remote enhancement service and publishes each parsed response on
 * its own LiveData: startEnhance submits an uploaded image URL, querySchedule asks about a task
 * id, and loadHistory pages through past results by a lastTime cursor. Every response is parsed
 * into an HttpResult with the matching entity type, and a null value on a LiveData marks a failed
 * request. Values are published with setValue, which LiveData only allows on the main thread, so
 * these request callbacks must be delivered there.
 */
package com.privatro.libaipicenhance.viewmodel;

import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.net.HttpResult;
import com.privatro.baselib.net.RequestCallback;
import com.privatro.baselib.utils.AcsParamProvider;
import com.privatro.baselib.utils.AppConfig;
import com.privatro.libaipicenhance.entities.AiPicEnhanceEntity;
import com.privatro.libaipicenhance.entities.AiPicEnhanceHistoryEntity;
import com.privatro.libaipicenhance.entities.AiPicQueryEntity;

import logging.Logger2;

import app.app.AppInitializer;

import json.JsonParser;

import okhttp3.FormBody;

import org.json.JSONObject;

import app.core.StringUtils;

public final class AiPicEnhanceViewModel extends ViewModel {
    /**
     * Holds null when the request fails or the server code is not 1; a parsed result whose payload
     * is null is posted as it is.
     */
    public MutableLiveData<HttpResult<AiPicEnhanceEntity>> enhanceResult = new MutableLiveData<>();
    public MutableLiveData<HttpResult<AiPicQueryEntity>> queryResult = new MutableLiveData<>();
    /**
     * Created in the constructor; rawResult is filled by JsonResultCallback rather than by any
     * method here.
     */
    public MutableLiveData<HttpResult<AiPicEnhanceHistoryEntity>> historyResult;
    public MutableLiveData<HttpResult<JSONObject>> rawResult;
    /** The lastTime of the page asked for last; empty for the first page. */
    public String lastTime = "";

    public AiPicEnhanceViewModel() {
        new MutableLiveData<>();
        this.historyResult = new MutableLiveData<>();
        this.rawResult = new MutableLiveData<>();
    }

    /**
     * The cursor is stored before the request is sent, so lastTime always names the page most
     * recently asked for, even while an earlier response is still pending.
     */
    public final void loadHistory(String lastTime) {
        this.lastTime = lastTime;
        FormBody requestBody = new FormBody.Builder()
                .add("acsparam", AcsParamProvider.getEncryptedParams())
                .add("appCode", "deepai")
                .add("lastTime", lastTime)
                .build();

        RequestCallback callback = new RequestCallback() {
            @Override
            public final void onFailed(String s) {
                // A failed history request only posts null; unlike the other two requests it
                // reports nothing.
                historyResult.setValue(null);
            }

            @Override
            public final void onSuccess(String s) {
                // The anonymous TypeToken subclass keeps the full generic type, so the parser
                // builds the nested AiPicEnhanceHistoryEntity instead of a generic map.
                HttpResult result = (HttpResult) new JsonParser().fromJson(s, new TypeToken<HttpResult<AiPicEnhanceHistoryEntity>>() {
                }.getType());

                historyResult.setValue(result);
            }
        };

        DataService.postEnqueue("https://service.example".concat("/aicamera/enhance/list"), requestBody, callback);
    }

    /**
     * Sends only taskId, with no acsparam or appCode, and posts the parsed AiPicQueryEntity
     * result, or null after reporting the error.
     */
    public final void querySchedule(String taskId) {
        FormBody requestBody = new FormBody.Builder()
                .add("taskId", taskId)
                .build();

        RequestCallback callback = new RequestCallback() {
            @Override
            public final void onFailed(String s) {
                UserManage.reportRequestErrorShort("queryPicSchedule", s);
                queryResult.setValue(null);
            }

            @Override
            public final void onSuccess(String s) {
                HttpResult result = (HttpResult) new JsonParser().fromJson(s, new TypeToken<HttpResult<AiPicQueryEntity>>() {
                }.getType());

                // Logs the task id and the raw response body on every successful reply.
                Logger2.e(StringUtils.newBuilder("wdc r_token=").append(taskId).append(",resultJson=").append(s).toString());

                queryResult.setValue(result);
            }
        };

        DataService.getEnqueue("https://service.example".concat("/aicamera/enhance/query_schedule"), requestBody, callback);
    }

    public final void startEnhance(String imageUrl) {
        FormBody requestBody = new FormBody.Builder()
                .add("acsparam", AcsParamProvider.getEncryptedParams())
                .add("appCode", "deepai")
                .add("imgUrl", imageUrl)
                .build();

        RequestCallback callback = new RequestCallback() {
            @Override
            public final void onFailed(String s) {
                UserManage.reportRequestErrorShort("startPicEnhance", s);
                enhanceResult.setValue(null);
            }

            @Override
            public final void onSuccess(String s) {
                HttpResult result = (HttpResult) new JsonParser().fromJson(s, new TypeToken<HttpResult<AiPicEnhanceEntity>>() {
                }.getType());

                // A reply that is unparseable or has no payload is reported with its URL-encoded
                // body. The parsed object is still posted, so observers must check for both a null
                // value and a null result.
                if (result == null || result.result == null) {
                    UserManage.reportRequestError("startPicEnhance", "httpResult is null", StringUtils.newBuilder("&code=0&resultJson=").append(AppConfig.urlEncode(s)).toString());
                    enhanceResult.setValue(result);
                    return;
                }

                // Code 1 is success. The entity's imgUrl is overwritten with the URL this request
                // sent, so the observer sees the original image, e.g. the upload URL passed to
                // startEnhance, beside the enhancement data.
                if ((result).code == 1) {
                    ((AiPicEnhanceEntity) result.result).imgUrl = imageUrl;
                    enhanceResult.setValue(result);
                } else {
                    // Any other code shows the server message and posts null, so an observer
                    // waiting on enhanceResult treats it as a failed request.
                    Toast.makeText(AppInitializer.getCurrentActivity(), result.msg, Toast.LENGTH_SHORT).show();
                    enhanceResult.setValue(null);
                }
            }
        };

        DataService.postEnqueue("https://service.example".concat("/aicamera/enhance/create"), requestBody, callback);
    }
}
