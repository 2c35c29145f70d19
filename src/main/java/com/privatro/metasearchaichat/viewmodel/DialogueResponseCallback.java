/*
 * OkHttp callback that reports a BoxChatViewModel dialogue send through contextId. Both outcomes
 * clear loading. A failure posts null. A response posts a JSON object whose response key holds the
 * body text and whose chatDialogueEntity key holds the dialogue as a JSON string.
 */
package com.privatro.metasearchaichat.viewmodel;

import com.alibaba.fastjson.JSON;
import com.privatro.baselib.entities.ChatDialogueEntity;

import com.privatro.baselib.utils.AppUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class DialogueResponseCallback implements Callback {
    public final BoxChatViewModel viewModel;
    public final ChatDialogueEntity dialogue;

    public DialogueResponseCallback(BoxChatViewModel boxChatViewModel, ChatDialogueEntity chatDialogueEntity) {
        this.viewModel = boxChatViewModel;
        this.dialogue = chatDialogueEntity;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        viewModel.loading.postValue(Boolean.FALSE);
        viewModel.contextId.postValue(null);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        viewModel.loading.postValue(Boolean.FALSE);
        String responseBody = response.body().string();
        // The map starts from AppUtils.newSingleEntryMap with the body. The dialogue is serialized
        // when the reply arrives and is stored as a string, so readers must parse that field a
        // second time.
        HashMap data = AppUtils.newSingleEntryMap("response", responseBody);
        data.put("chatDialogueEntity", JSON.toJSONString(dialogue));
        viewModel.contextId.postValue(JSON.toJSONString(data));
    }
}
