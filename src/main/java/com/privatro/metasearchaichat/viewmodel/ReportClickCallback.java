/*
 * Carries chatId, id and clickName from AiChatViewModel.reportButton through to its response. It
 * publishes them, together with the raw body under param, as one JSON object in clickResult.
 * Failures are dropped with no update.
 */
package com.privatro.metasearchaichat.viewmodel;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ReportClickCallback implements Callback {
    public final AiChatViewModel viewModel;
    public final long chatId;
    public final int id;
    public final String clickName;

    public ReportClickCallback(AiChatViewModel viewModel, long chatId, int id, String clickName) {
        this.viewModel = viewModel;
        this.chatId = chatId;
        this.id = id;
        this.clickName = clickName;
    }

    public final void onFailure(Call call, IOException e) {
    }

    public final void onResponse(Call call, Response response) throws IOException {
        String string = response.body().string();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("chatId", chatId);
        params.put("id", id);
        params.put("clickName", clickName);
        params.put("param", string);

        // setValue must run on the main thread, so the update is posted to the view model's
        // handler rather than set from the network callback.
        viewModel.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                viewModel.clickResult.setValue(JSON.toJSONString(params));
            }
        });
    }
}
