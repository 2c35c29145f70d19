/*
 * OkHttp callback for a person search that posts both outcomes to the popup's main handler.
 */
package com.privatro.metasearchaichat.pop;

import androidx.activity.m_2;

import app.helper.ImageLoadTask;
import json.JsonParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class PersonSearchCallback implements Callback {

    public final PopSelectPerson popup;

    public PersonSearchCallback(PopSelectPerson popup) {
        this.popup = popup;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        popup.mainHandler.post(new m_2(this, 11));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read fully into a string here, so only the text and a new parser are posted;
        // a read failure is thrown as the declared IOException.
        final String body = response.body().string();
        final JsonParser jsonParser = new JsonParser();
        popup.mainHandler.post(new ImageLoadTask(this, jsonParser, body, 2));
    }
}
