package com.privatro.metasearchaichat.viewmodel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.entities.ChatDialogueEntity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The create_context answer of the free chat. With a dialogue the answer goes to createChatResult
 * together with that dialogue; without one the raw answer goes to createSession. A failure posts
 * an empty value.
 */
public final class CreateContextCallback implements Callback {
    public final SessionViewModel viewModel;
    public final ChatDialogueEntity entity;

    public CreateContextCallback(SessionViewModel viewModel) {
        this(viewModel, null);
    }

    public CreateContextCallback(SessionViewModel viewModel, ChatDialogueEntity entity) {
        this.viewModel = viewModel;
        this.entity = entity;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        viewModel.loadingState.postValue(Boolean.FALSE);
        if (entity == null) {
            viewModel.createSession.postValue("");
        } else {
            viewModel.createChatResult.postValue("");
        }
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        viewModel.loadingState.postValue(Boolean.FALSE);
        String body = response.body().string();
        if (entity == null) {
            viewModel.createSession.postValue(body);
            return;
        }
        JSONObject result = new JSONObject();
        result.put("response", JSON.parseObject(body));
        result.put("chatDialogueEntity", JSON.toJSONString(entity));
        viewModel.createChatResult.postValue(result.toJSONString());
    }
}
