/*
 * Discards both the failure and the response of a request; AiChatViewModel uses it for click
 * reports that need no answer.
 */
package com.privatro.metasearchaichat.viewmodel;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class NoOpCallback implements Callback {
    public NoOpCallback() {
    }

    public final void onFailure(Call call, IOException e) {
    }

    public final void onResponse(Call call, Response response) {
    }
}
