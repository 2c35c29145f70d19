/*
 * Fills AppConfig.configData with the response body as text. On failure it prints the stack trace
 * and posts null, so observers tell the two cases apart by null.
 */
package com.privatro.metasearchaichat.viewmodel;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class StringResponseCallback implements Callback {
    public final AppConfig appConfig;
    public StringResponseCallback(AppConfig appConfig) { this.appConfig = appConfig; }

    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
        appConfig.configData.postValue(null);
    }

    public final void onResponse(Call call, Response response) throws IOException {
        String configString = response.body().string();
        appConfig.configData.postValue(configString);
    }
}
