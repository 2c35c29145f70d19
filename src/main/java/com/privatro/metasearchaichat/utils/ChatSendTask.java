/*
 * Builds and sends one chat message from the dialogue held by this task whenever run is called.
 * run reads the four fields set by the constructor and builds a form from the dialogue's ids,
 * flags, context, question and attached file URLs. It picks the send endpoint from the audit
 * state, then enqueues a POST on an OkHttp client and returns without waiting. The reply goes to
 * AiChatConnectUtils$3, which gets the model type, the dialogue and the stream callback.
 */
package com.privatro.metasearchaichat.utils;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.privatro.baselib.net.FormBodies;
import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.AuditWay;
import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.entities.ChatFileEntity;
import com.privatro.baselib.entities.ChatPicEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.AppUtils;

import app.core.StringUtils;

import json.JsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import navigation.ActivityNavigator;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class ChatSendTask implements Runnable {
    public final String acsParam;
    public final ChatDialogueEntity dialogue;
    public final int modelType;
    public final AiChatConnectUtils.StreamCallback callback;

    @Override
    public final void run() {
        String acsParam = this.acsParam;

        ChatDialogueEntity dialogue = this.dialogue;
        int modelType = this.modelType;
        AiChatConnectUtils.StreamCallback callback = this.callback;

        FormBody.Builder builder = FormBodies.builder(
                        "acsparam",
                        acsParam,
                        "appCode",
                        "deepai")
                .add("chatId", dialogue.getChatId() + "")
                .add("sceneKey", dialogue.getChatScenekey())
                .add("model", String.valueOf(modelType))
                .add("isThink", String.valueOf(dialogue.isThink))
                .add("isInternet", String.valueOf(dialogue.isInternet));
        // contextId is always sent; a null or empty context becomes an empty value, so a dialogue
        // without a context still has the field.
        builder.add(
                "contextId",
                TextUtils.isEmpty(dialogue.contextId) ? "" : dialogue.contextId);
        // The question is URL-encoded by AppUtils first, and FormBody then applies its own form
        // encoding on top.
        builder.add("userMsg", AppUtils.urlEncode(dialogue.getQuestion()));
        // picData holds the URLs sent as userFiles; every branch assigns it, and empty details or
        // a null parse result leave it empty.
        ArrayList<String> picData;
        if (TextUtils.isEmpty(dialogue.picDetail)) {
            picData = new ArrayList<>();
        } else if (dialogue.chatType == 1 || dialogue.chatType == 5) {
            // The anonymous TypeToken subclass keeps the generic List<ChatPicEntity> type so
            // JsonParser can build the list.
            TypeToken<List<ChatPicEntity>> picListTaken = new AiChatConnectUtils$1();
            Type taken = picListTaken.getType();
            JsonParser parse = new JsonParser();
            List<ChatPicEntity> picList = parse.fromJson(dialogue.picDetail, taken);
            if (picList != null) {
                picData = new ArrayList<>();
                for (ChatPicEntity picItem : picList) {
                    picData.add(picItem.picUrl);
                }
                android.util.Log.d("wdc", StringUtils.newBuilder("picUrlData=").append(JSON.toJSONString(picData)).toString());
            } else {
                picData = new ArrayList<>();
            }
        } else {
            // Any other chat type treats picDetail as a single file entity, so userFiles carries a
            // one-element array holding its fileUrl.
            TypeToken<ChatFileEntity> fileTaken = new AiChatConnectUtils$2();
            Type taken = fileTaken.getType();
            JsonParser parse = new JsonParser();
            ChatFileEntity chatFile = parse.fromJson(dialogue.picDetail, taken);
            if (chatFile != null) {
                picData = new ArrayList<>();
                picData.add(chatFile.fileUrl);
                android.util.Log.d(
                        "wdc",
                        "fileUrlData="
                                + JSON.toJSONString(picData));
            } else {
                picData = new ArrayList();
            }
        }
        // The list is sent as a JSON array string, and that string is "[]" when there are no
        // files.
        builder.add("userFiles", JSON.toJSONString(picData));
        // The final body comes from ActivityNavigator.addAndBuild, given the dialogue's
        // autoNetworking value, the builder and the key name autoNetworking.
        FormBody body = ActivityNavigator.addAndBuild(dialogue.autoNetworking, builder, "autoNetworking");
        String API_SEND_MSG = "https://app.chatbox.example" + "/papp/ai_box/v2/send_msg";

        // chats under audit go to the older send endpoint
        if (UserManage.shouldAudit(AuditWay.Chat)) {
            API_SEND_MSG = "https://app.chatbox.example" + "/papp/ai_box/send_msg";
        }
        Request request = new Request.Builder()
                .addHeader(
                        "User-Agent",
                        DataService.getUserAgent())
                .addHeader(
                        "Content-Type",
                        "application/json")
                .post(body)
                .url(API_SEND_MSG)
                .build();
        OkHttpClient client = DataService.getOkHttpClient(60000L);
        // enqueue returns at once, so run ends before any reply arrives, and all handling of the
        // reply happens in OkHttp's callback.
        client.newCall(request)
                .enqueue(new AiChatConnectUtils$3(modelType, dialogue, callback));
    }

    public ChatSendTask(String acsParam, ChatDialogueEntity dialogue, int modelType, AiChatConnectUtils.StreamCallback callback) {
        this.acsParam = acsParam;
        this.dialogue = dialogue;
        this.modelType = modelType;
        this.callback = callback;
    }
}
