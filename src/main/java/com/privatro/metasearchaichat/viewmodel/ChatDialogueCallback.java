/*
 * Turns a chat request's outcome into a chatResult update on AiChatViewModel and lowers loading on
 * both paths; a failure posts null.
 */
package com.privatro.metasearchaichat.viewmodel;

import com.alibaba.fastjson.JSON;
import com.privatro.baselib.entities.ChatDialogueEntity;

import app.core.AppUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ChatDialogueCallback implements Callback {
    public final AiChatViewModel viewModel;
    public final ChatDialogueEntity entity;
    public ChatDialogueCallback(AiChatViewModel viewModel, ChatDialogueEntity entity) {
        this.viewModel = viewModel;
        this.entity = entity;
    }

    public final void onFailure(Call call, IOException e) {
        viewModel.loading.postValue(Boolean.FALSE);
        viewModel.chatResult.postValue(null);
    }

    public final void onResponse(Call call, Response response) throws IOException {
        // loading is lowered before the body is read, so a read that throws leaves chatResult
        // unchanged.
        viewModel.loading.postValue(Boolean.FALSE);
        // Example: the body text and the entity end up as two JSON strings inside one object,
        // under response and chatDialogueEntity, so an observer parses twice.
        HashMap params = AppUtils.newSingleEntryMap("response", response.body().string());
        params.put("chatDialogueEntity", JSON.toJSONString(entity));
        String jsonString = JSON.toJSONString(params);
        viewModel.chatResult.postValue(jsonString);
    }
}
