package com.privatro.metasearchaichat.viewmodel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.entities.ChatDialogueEntity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The create_context answer. For a new page it goes to createSession as it came; for a question it
 * goes to createChatResult as {"response": answer, "chatDialogueEntity": the question as JSON}.
 * A failure posts "".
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
    public void onFailure(Call call, IOException e) {
        viewModel.loading.postValue(false);
        viewModel.loadingState.postValue(false);
        post("");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body().string();
        viewModel.loading.postValue(false);
        if (entity == null) {
            post(body);
            return;
        }
        JSONObject result = new JSONObject();
        result.put("response", JSON.parseObject(body));
        result.put("chatDialogueEntity", JSON.toJSONString(entity));
        post(result.toJSONString());
    }

    private void post(String value) {
        if (entity == null) {
            viewModel.createSession.postValue(value);
        } else {
            viewModel.createChatResult.postValue(value);
        }
    }
}
