/*
 * OkHttp callback that pairs a ChatViewModel click request with its reply. It packs chatId, the
 * item id, clickName and the reply body into one JSON object and publishes it to lastError through
 * the view model's handler. A network failure publishes nothing.
 */
package com.privatro.metasearchaichat.viewmodel;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ClickLogRetryCallback implements Callback {
    public final long chatId;
    public final int itemId;
    public final String clickName;
    public final ChatViewModel viewModel;

    public ClickLogRetryCallback(ChatViewModel chatViewModel, long chatId, int itemId, String clickName) {
        this.viewModel = chatViewModel;
        this.chatId = chatId;
        this.itemId = itemId;
        this.clickName = clickName;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // The body is read in full before the map is built, and it is stored under param as raw
        // text.
        String responseBody = response.body().string();
        HashMap payload = new HashMap();
        payload.put("chatId", Long.valueOf(chatId));
        payload.put("id", Integer.valueOf(itemId));
        payload.put("clickName", clickName);
        payload.put("param", responseBody);
        // setValue runs inside handler.post, so the update happens on the handler's thread and not
        // on OkHttp's callback thread.
        viewModel.handler.post(new Runnable() {
            @Override
            public void run() {
                viewModel.lastError.setValue(JSON.toJSONString(payload));
            }
        });
    }
}
