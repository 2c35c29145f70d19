/*
 * Sends one chat question as a form POST and streams the reply to a ChatCallback that must be a
 * ChatAdapterStreamCallback. The reply is read line by line, and each "data:" line is parsed and
 * passed to onStreamText. Reading stops through the static AiChatConnectUtils.stopRequested flag,
 * which is set when a chunk reports its end or when manualFinishState is no longer 1. A failed
 * request, or one with no body, is retried once by calling sendChat again with the same messages.
 * A second failure in a row calls onBackError.
 */
package com.privatro.metasearchaichat.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.AiDoubaoChatStreamResult;
import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.net.DataServiceInterceptor;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.metasearchaichat.adapters.ChatAdapterStreamCallback;

import json.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class SendMessageTask implements Runnable {
    public final ChatDialogueEntity entity;
    public final String acsParam;
    public final Context context;
    /**
     * Kept so a retry can resend the whole list through sendChat.
     */
    public final List messages;
    public final AiChatConnectUtils.ChatCallback callback;

    public SendMessageTask(ChatDialogueEntity entity, String acsParam, Context context, List messages, AiChatConnectUtils.ChatCallback callback) {
        this.entity = entity;
        this.acsParam = acsParam;
        this.context = context;
        this.messages = messages;
        this.callback = callback;
    }

    @Override
    public void run() {
        ChatDialogueEntity questionEntity = this.entity;
        String acsParam = this.acsParam;
        Context context = this.context;
        List<ChatDialogueEntity> messages = this.messages;
        AiChatConnectUtils.ChatCallback callback = this.callback;
        Log.d("====请求参数=000====", questionEntity.getQuestion());
        // The form carries the encoded user parameters, the fixed appCode "deepai", the chat id as
        // text, the scene key and the URL-encoded question.
        Request request = new Request.Builder().addHeader("User-Agent", DataService.getUserAgent()).addHeader("Content-Type", "application/json").post(new FormBody.Builder().add("acsparam", acsParam).add("appCode", "deepai").add("chatId", questionEntity.getChatId() + "").add("sceneKey", questionEntity.getChatScenekey()).add("userMsg", AppUtils.urlEncode(questionEntity.getQuestion())).build()).url("https://chat-api.example" + "/papp/ai_box/send_msg").build();
        // A new client with DataServiceInterceptor is built for each send; enqueue runs the call
        // asynchronously, and the callbacks run on OkHttp's background threads.
        new OkHttpClient.Builder().addInterceptor(new DataServiceInterceptor()).build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException iOException) {
                Log.e("getChatData", "onFailure: " + iOException);
                iOException.printStackTrace();
                // On the first failure, retryCount becomes 1 and sendChat resets the stop state
                // and schedules a new task with the same messages.
                if (AiChatConnectUtils.retryCount == 0) {
                    AiChatConnectUtils.retryCount++;
                    AiChatConnectUtils.sendChat(context, messages, callback);
                } else {
                    // The retry also failed: the counter goes back to 0 so the next user send may
                    // retry again, and the adapter is told of the error.
                    AiChatConnectUtils.retryCount = 0;
                    ((ChatAdapterStreamCallback) callback).onBackError();
                }
                // Reported on every failure, including the one that triggers a retry.
                UserManage.reportRequestErrorShort("send_msg", iOException.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                JsonParser jsonParser = new JsonParser();
                if (body != null) {
                    // A body means the request got through, so the retry budget is restored.
                    AiChatConnectUtils.retryCount = 0;
                    try (BufferedReader bufferedReader = new BufferedReader(body.charStream())) {
                        for (String readLine = bufferedReader.readLine(); readLine != null; readLine = bufferedReader.readLine()) {
                            // stopRequested is public and static, so a value set outside this loop
                            // ends it at the next line.
                            if (!AiChatConnectUtils.stopRequested) {
                                Log.e("wdc", "onResponse isAiManualFinish=" + AiChatConnectUtils.manualFinishState + ",chat: " + readLine);
                                if (!TextUtils.isEmpty(readLine) && !AiChatConnectUtils.stopRequested) {
                                    if (readLine.contains("data:")) {
                                        // Takes everything after the first colon; for example,
                                        // 'data: {"content":"hi"}' gives ' {"content":"hi"}',
                                        // which is trimmed before parsing.
                                        String substring = readLine.substring(readLine.indexOf(":") + 1);
                                        Type type = new TypeToken<AiDoubaoChatStreamResult>() {
                                        }.getType();
                                        AiDoubaoChatStreamResult aiChatStreamResult = (AiDoubaoChatStreamResult) jsonParser.fromJson(substring.trim(), type);
                                        // Any state other than normal (2 pause or 3 stop) closes
                                        // the body and ends reading after this chunk; in the
                                        // normal state the chunk's isEnd flag decides.
                                        if (AiChatConnectUtils.manualFinishState != 1) {
                                            synchronized (chat.ChatStateLock.getLock()) {
                                            }
                                            body.close();
                                            AiChatConnectUtils.stopRequested = true;
                                        } else {
                                            AiChatConnectUtils.stopRequested = aiChatStreamResult.getIsEnd();
                                        }
                                        // A paused answer still delivers this chunk, with
                                        // finish=true; a stopped one drops it.
                                        if (AiChatConnectUtils.manualFinishState != 3) {
                                            ((ChatAdapterStreamCallback) callback).onStreamText(aiChatStreamResult.getContent(), aiChatStreamResult.finishReason, AiChatConnectUtils.stopRequested);
                                        }
                                        if (AiChatConnectUtils.stopRequested) {
                                            break;
                                        }
                                    } else {
                                        ((ChatAdapterStreamCallback) callback).onBackError();
                                    }
                                }
                            } else {
                                break;
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.e("wdc", "chatBackError=" + e.getMessage());
                        ((ChatAdapterStreamCallback) callback).onBackError();
                    }
                    body.close();
                    return;
                }
                // A response without a body follows the same one-retry rule as a network failure.
                if (AiChatConnectUtils.retryCount == 0) {
                    AiChatConnectUtils.retryCount++;
                    AiChatConnectUtils.sendChat(context, messages, callback);
                } else {
                    AiChatConnectUtils.retryCount = 0;
                    ((ChatAdapterStreamCallback) callback).onBackError();
                }
                Log.e("wdc", "重试机制");
            }
        });
    }
}
