/*
 * OkHttp callback for the script answer request that passes both outcomes to the activity's UI
 * handler. A failure posts an ActionRunnable with code 6 and the exception; a success posts a
 * MessageRunnable with code 5 and the body text.
 */
package com.privatro.metasearchaichat.ui;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import app.callbacks.ActionRunnable;
import app.camera2.MessageRunnable;

public final class ScriptAnswerHttpCallback implements Callback {
    public final QuataVikAnswerActivity scriptActivity;

    public ScriptAnswerHttpCallback(QuataVikAnswerActivity activity) {
        scriptActivity = activity;
    }
    @Override
    public void onFailure(Call call, IOException e) {
        // 脚本回答-请求失败
        scriptActivity.uiHandler.post(new ActionRunnable(6, this, e));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // string() consumes and closes the body, so it is read once here, and only the resulting
        // String is posted.
        String responseData = response.body().string();
        // 脚本回答-请求成功
        scriptActivity.uiHandler.post(new MessageRunnable(5, this, responseData));
    }
}
