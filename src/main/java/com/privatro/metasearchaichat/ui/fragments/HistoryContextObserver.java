/*
 * Turns the reply to a create-context request into a submitted question. The reply holds a
 * response object and the pending dialogue serialized as JSON. In both outcomes the dialogue is
 * rebuilt, marked isCreateId and passed once to submitQuestion.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.entities.ChatDialogueEntity;
import logging.Logger2;
import json.JsonParser;

public final class HistoryContextObserver implements Observer<String> {

    public final PicChatFragment fragment;

    public HistoryContextObserver(PicChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(String str) {
        PicChatFragment fragment = this.fragment;
        
        if (TextUtils.isEmpty(str)) {
            Logger2.e("wdc 创建会话失败");
            return;
        }
        JSONObject json = JSON.parseObject(str);
        JSONObject response = json.getJSONObject("response");
        String dialogue = json.getString("chatDialogueEntity");

        // With a code other than 1 the dialogue is submitted with whatever contextId its JSON
        // held. With code 1 the returned contextId is set on both the fragment's current catalogue
        // and the dialogue before submitting.
        if (response.getInteger("code") != 1) {
            Logger2.e("wdc 创建会话失败");
            JsonParser jsonParser = new JsonParser();
            ChatDialogueEntity dialogueEntity = jsonParser.parse(dialogue, ChatDialogueEntity.class);
            dialogueEntity.isCreateId = true;
            fragment.submitQuestion(dialogueEntity);
        } else {
            JSONObject result = response.getJSONObject("result");
            String id = result.getString("contextId");
            fragment.currentCatalogue.contextId = id;
            ChatDialogueEntity dialogueEntity = (ChatDialogueEntity) com.privatro.baselib.utils.EntityJson.fromJson(dialogue,
                    ChatDialogueEntity.class);
            dialogueEntity.contextId = id;
            dialogueEntity.isCreateId = true;
            fragment.submitQuestion(dialogueEntity);
        }
    }
}
