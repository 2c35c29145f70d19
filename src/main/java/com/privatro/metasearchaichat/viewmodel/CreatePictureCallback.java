/*
 * Request callback for a BoxChatViewModel picture-creation call, tied to one local filePath. On
 * success it logs the path and the reply. It then publishes a JSON object with the keys resultJson
 * and filePath to reportResult through the view model's handler. On failure it publishes an empty
 * string, which observers can tell apart from the JSON object.
 */
package com.privatro.metasearchaichat.viewmodel;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.privatro.baselib.net.RequestCallback;

import app.core.StringUtils;

import logging.Logger2;

import java.util.HashMap;
import java.util.Map;

public final class CreatePictureCallback extends RequestCallback {
    public final String filePath;
    public final BoxChatViewModel viewModel;

    public CreatePictureCallback(BoxChatViewModel boxChatViewModel, String filePath) {
        this.viewModel = boxChatViewModel;
        this.filePath = filePath;
    }

    @Override
    public final void onFailed(String error) {
        // The failure path also goes through the handler, but calls postValue inside the posted
        // Runnable.
        Handler handler = viewModel.handler;
        handler.post(new Runnable() {
            @Override
            public final void run() {
                viewModel.reportResult.postValue("");
            }
        });
    }

    @Override
    public final void onSuccess(String resultJson) {
        Logger2.e(StringUtils.newBuilder("createPicture filePath=").append(filePath).toString());
        Logger2.e("createPicture resultJson=" + resultJson);
        // resultJson holds the raw reply text, so it becomes a JSON string field and not a nested
        // object; for example, reply {"a":1} is published as the escaped string "{\"a\":1}".
        HashMap data = new HashMap();
        data.put("resultJson", resultJson);
        data.put("filePath", filePath);
        Handler handler = viewModel.handler;
        // setValue is called inside a handler.post block, so it runs on the handler's thread rather
        // than the thread this callback was called on.
        handler.post(new Runnable() {
            @Override
            public final void run() {
                viewModel.reportResult.setValue(JSON.toJSONString((Map) data));
            }
        });
    }
}
