/*
 * Handles the reply to a create-conversation request for the chat fragment. The string is a JSON
 * object with the server response under "response" and the pending dialogue, serialized as a
 * string, under "chatDialogueEntity". On code 1 the new context id is stored on the fragment's
 * catalogue and on the dialogue before requestAnswer is called. On any other code the failure is
 * logged and the dialogue is still sent, without a context id. An empty string only logs.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.entities.ChatDialogueEntity;

import json.JsonParser;
import logging.Logger2;

public final class CreateChatObserver implements androidx.lifecycle.Observer {
    public final ChatFragment aiChatFragment;

    public CreateChatObserver(ChatFragment chatFragment) {
        this.aiChatFragment = chatFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        String json = (String) obj;
        ChatFragment chatFragment = this.aiChatFragment;
        chatFragment.getClass();
        if (TextUtils.isEmpty(json)) {
            Logger2.e("wdc 创建会话失败");
            return;
        }
        JSONObject parseObject = JSON.parseObject(json);
        JSONObject jSONObject = parseObject.getJSONObject("response");
        String string = parseObject.getString("chatDialogueEntity");
        // A missing "response" object or "code" field throws here; any code other than 1 takes the
        // fallback below.
        if (jSONObject.getInteger("code").intValue() == 1) {
            String string2 = jSONObject.getJSONObject("result").getString("contextId");
            chatFragment.freeCatalogue.contextId = string2;
            ChatDialogueEntity chatDialogueEntity = (ChatDialogueEntity) com.privatro.baselib.utils.EntityJson.fromJson(string, ChatDialogueEntity.class);
            chatDialogueEntity.contextId = string2;
            chatDialogueEntity.isCreateId = true;
            chatFragment.requestAnswer(chatDialogueEntity);
            return;
        }
        Logger2.e("wdc 创建会话失败");
        // The fallback parses the dialogue with a different JSON parser and still sets isCreateId
        // before sending it.
        ChatDialogueEntity chatDialogueEntity2 = (ChatDialogueEntity) new JsonParser().fromJson(string, ChatDialogueEntity.class);
        chatDialogueEntity2.isCreateId = true;
        chatFragment.requestAnswer(chatDialogueEntity2);
    }
}
