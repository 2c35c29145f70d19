/*
 * Handles the create-conversation result for PicChatFragment2, a JSON string holding a response
 * object and a serialized chatDialogueEntity. In both outcomes the dialogue is submitted with
 * isCreateId set; only a response code of 1 also attaches the returned contextId to the fragment's
 * catalogue and to the dialogue.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import json.JsonParser;
import logging.Logger2;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.entities.ChatDialogueEntity;

public final class CreateChatObserver2 implements Observer {

    public final PicChatFragment2 owner;

    public CreateChatObserver2(PicChatFragment2 picChatFragment2) {
        this.owner = picChatFragment2;
    }

    @Override
    public final void onChanged(Object obj) {
        String json = (String) obj;
        PicChatFragment2 picChatFragment2 = this.owner;
        // An empty result is logged and nothing is submitted, so the pending message is not sent.
        if (TextUtils.isEmpty(json)) {
            Logger2.error("trace \u521b\u5efa\u4f1a\u8bdd\u5931\u8d25");
            return;
        }
        JSONObject jsonObject = JSON.parseObject(json);
        JSONObject responseObject = jsonObject.getJSONObject("response");
        String dialogueJson = jsonObject.getString("chatDialogueEntity");
        // On any code other than 1 the dialogue is still submitted, only without a contextId.
        if (responseObject.getInteger("code").intValue() != 1) {
            Logger2.error("trace \u521b\u5efa\u4f1a\u8bdd\u5931\u8d25");
            ChatDialogueEntity entity = new JsonParser().fromJson(dialogueJson, ChatDialogueEntity.class);
            entity.isCreateId = true;
            picChatFragment2.submitChat(entity);
            return;
        }
        // contextId comes from response.result and is stored on the catalogue as well as the
        // entity, so later messages in this chat reuse it.
        String contextId = responseObject.getJSONObject("result").getString("contextId");
        picChatFragment2.chatCatalogue.contextId = contextId;
        ChatDialogueEntity chatDialogueEntity = (ChatDialogueEntity) com.privatro.baselib.utils.EntityJson.fromJson(dialogueJson, ChatDialogueEntity.class);
        chatDialogueEntity.contextId = contextId;
        chatDialogueEntity.isCreateId = true;
        picChatFragment2.submitChat(chatDialogueEntity);
    }
}
