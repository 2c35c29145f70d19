/*
 * Sends a keyword and incantation id to a large-model endpoint as a form POST and streams the
 * reply back line by line. requestBornFunction picks a modelType, cancels whatever the stored
 * client still has queued or running, then enqueues the new call. Each "data:" line is parsed into
 * AiBornApiStreamResult and handed to the StreamCallback as a success chunk, while non-empty lines
 * without that marker and read errors are reported as failures. The singleton keeps the latest
 * OkHttpClient in httpClient so cancelRequests can reach its dispatcher; the callbacks run on
 * OkHttp's background threads, not the UI thread.
 */
package com.privatro.baselib.mgr;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import app.app.AppInitializer;
import app.download.StreamCallback;
import app.aitool.model.ResultCode;
import app.util.RunOnUiRunnable;

import com.privatro.baselib.net.FormBodies;
import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.AiBaiduChatStreamResult;
import com.privatro.baselib.entities.AiBornApiStreamResult;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.AttributionHelper;

import navigation.ActivityNavigator;

import json.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 生成中功能管理
 */
public final class AiBornFunctionManage {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static AiBornFunctionManage instance;

    /**
     * Client of the latest request; null until the first request, and cancelRequests works through
     * its dispatcher.
     */
    public OkHttpClient httpClient;

    public static AiBornFunctionManage getInstance() {
        if (instance == null) {
            instance = new AiBornFunctionManage();
        }
        return instance;
    }

    //请求大模型流式结果
    public final void requestBornFunction(int incantationId, String keyword, boolean isLarge, StreamCallback streamCallback) {

        JsonParser gson = new JsonParser();

        // 1. 定义要POST的URL地址
        String url = "https://api.example" + "/app/to_big_model";

        // 2. 创建请求体
        FormBody.Builder formBody = FormBodies.builder("param", AttributionHelper.getEncryptedParams(), "appCode", "deepai")
                .add("incantationId", String.valueOf(incantationId))
                .add("keyword", keyword);

        // 3. 创建请求对象
        StringBuilder fullResult = new StringBuilder();

        // Special channels force scriptModel to 3; otherwise the user's scriptModelValV3 is used.
        int scriptModel = UserManage.isSpecialChannel() ? 3 : UserManage.getUserBean().scriptModelValV3;

        // modelType stays 1 for large requests; for others it becomes 2 only when scriptModel is
        // 3. Example: isLarge false with scriptModel 3 gives 2, isLarge false with scriptModel 1
        // gives 1, isLarge true gives 1 either way.
        int modelType = 1;
        if (!isLarge) {
            modelType = (scriptModel == 3) ? 2 : 1;
        }
        // The form goes through ActivityNavigator.buildFormBody together with modelType and the
        // key name modelType before it is posted.
        Request request = new Request.Builder()
                .post(ActivityNavigator.buildFormBody(modelType,formBody,"modelType"))
                .url(url).build();
        // 4. 准备发送请求
        // 不同请求都会被取消，取消同一个方法名的所有请求，定义为同一个字段即可
        cancelRequests();
        // 创建日志拦截器
        httpClient = DataService.getOkHttpClient(HttpLoggingInterceptor.Level.HEADERS);
        // Enqueued asynchronously. The cancelRequests call just above ran against the previous
        // client, so an older stream is stopped before this one starts, and its pending read then
        // throws an IOException handled in that request's catch.
        httpClient.newCall(request).enqueue(new Callback() {

            // 4.1 请求失败的回调
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("wdc", "onFailure");
                e.printStackTrace();
                // Connection and cancellation failures before a response arrive here; the callback
                // gets Failure with no result and the exception text as the message.
                if (streamCallback != null) {
                    streamCallback.onStreamResult(ResultCode.Failure.code, null, "", e.toString());
                }
            }

            // 4.2 请求成功的回调
            @Override
            public void onResponse(Call call, Response response) {
                // 获取响应体
                ResponseBody responseBody = response.body();
                // A null body ends the request without any callback.
                if (responseBody != null) {
                    // try-with-resources closes the reader when the loop ends or an IOException is
                    // thrown.
                    try (BufferedReader reader = new BufferedReader(responseBody.charStream())) {
                        String line;
                        // 循环读取非空行
                        while ((line = reader.readLine()) != null) {
                            // 如果为空的话跳过
                            if (TextUtils.isEmpty(line)) {
                                continue;
                            }

                            // Each non-empty line without "data:" is reported as a failure, but
                            // reading goes on, so one response can produce several failure
                            // callbacks mixed with success chunks.
                            if (!line.contains("data:")) {
                                if (streamCallback != null) {
                                    // getCurrentActivity may be null if no activity is showing,
                                    // so the UI step is then skipped.
                                    Activity currentActivity = AppInitializer.getCurrentActivity();
                                    if (currentActivity != null) {
                                        // RunOnUiRunnable is posted to the current activity's UI
                                        // thread with the argument 5 before the failure is
                                        // reported.
                                        currentActivity.runOnUiThread(new RunOnUiRunnable(currentActivity, 5));
                                    }
                                    streamCallback.onStreamResult(ResultCode.Failure.code, null, "", "返回失败");
                                }
                                continue;
                            }

                            // Takes everything after the first colon, trimmed. Example: the line
                            // data: {"a":1} gives {"a":1}; the colon inside the JSON is kept
                            // because only the first one splits.
                            String content = line.substring(line.indexOf(":") + 1).trim();// 提取有效数据
                            // [DONE] lines produce no callback, and neither does the reader
                            // reaching its end, so the caller learns of completion only from isEnd
                            // in a parsed chunk.
                            if (content.contains("[DONE]")) {
                                continue;
                            }

                            Type type = new TypeToken<AiBornApiStreamResult>() {
                            }.getType();
                            AiBornApiStreamResult apiResult = (AiBornApiStreamResult) gson.fromJson(content, type);
                            // A null parse result is skipped without a callback.
                            if (streamCallback != null && apiResult != null) {
                                AiBaiduChatStreamResult streamResult = new AiBaiduChatStreamResult();
                                // Each chunk is wrapped in AiBaiduChatStreamResult with its text
                                // and end flag, and the same text is also passed as the third
                                // callback argument.
                                fullResult.append(apiResult.getContent());
                                streamResult.result = apiResult.getContent();
                                streamResult.is_end = apiResult.isEnd;
                                streamCallback.onStreamResult(ResultCode.Success.code, streamResult, apiResult.getContent(), "返回成功");
                            }
                        }
                    } catch (IOException e) {
                        Log.d("wdc", "responseBody.charStream()" + e.getMessage());
                        e.printStackTrace();
                        // Messages containing "Socket closed" or "stream was reset: CANCEL" map to
                        // Failure; any other IOException, including one with a null message, maps
                        // to NetworkError.
                        if (streamCallback != null) {
                            // getMessage can be null, so it is checked before contains inside this
                            // catch.
                            if (e.getMessage() != null && e.getMessage().contains("Socket closed")) { //开启流以后又关闭了
                                streamCallback.onStreamResult(ResultCode.Failure.code, null, "", "返回失败");
                            } else if (e.getMessage() != null && e.getMessage().contains("stream was reset: CANCEL")) { //这个是主动  cancel
                                streamCallback.onStreamResult(ResultCode.Failure.code, null, "", "返回失败");
                            } else {
                                streamCallback.onStreamResult(ResultCode.NetworkError.code, null, "", "返回失败");
                            }
                        }
                    }
                    // Runs after a normal end of reading or a caught IOException.
                    responseBody.close();
                }
            }
        });
    }

    //取消所有请求
    public final void cancelRequests() {
        // Does nothing before the first request; afterwards cancelAll stops both queued and
        // running calls on the stored client's dispatcher.
        if (httpClient != null) {
            httpClient.dispatcher().cancelAll();
        }
    }
}
