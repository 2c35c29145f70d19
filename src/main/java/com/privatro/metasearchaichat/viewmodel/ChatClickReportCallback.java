/*
 * Callback for chat click reports whose two methods are empty, so neither a reply nor a network
 * failure changes any state.
 */
package com.privatro.metasearchaichat.viewmodel;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ChatClickReportCallback implements Callback {
    public ChatClickReportCallback() {
    }

    @Override
    public final void onFailure(Call call, IOException e) {
    }

    @Override
    public final void onResponse(Call call, Response response) {
    }
}
