/*
 * An OkHttp callback for PopMusicStyle's setting_info request. It reads the whole body as a string
 * and posts a TaskRunnable carrying it, a fresh Gson and this callback onto styleList, so that
 * task runs on the UI thread.
 */
package com.privatro.libaimusic.pop;

import app.callbacks.TaskRunnable;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class StyleInfoCallback implements Callback {
    public final PopMusicStyle style;

    public StyleInfoCallback(PopMusicStyle popMusicStyle) {
        style = popMusicStyle;
    }

    /**
     * Failures are ignored: nothing is posted, so the popup's state stays as it was.
     */
    @Override
    public final void onFailure(Call call, IOException e) {
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // string() reads the whole body into memory and closes it.
        String string = response.body().string();
        Gson gson = new Gson();
        style.styleList.post(new TaskRunnable(this, gson, string));
    }
}
