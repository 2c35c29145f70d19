package com.privatro.baselib.net;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * An OkHttp callback that hands over the response body as text: onSuccess for a successful
 * response, onFailed for a network error or an unsuccessful status. Both run on OkHttp's thread.
 */
public abstract class RequestCallback implements Callback {

    public abstract void onSuccess(String result);

    public void onFailed(String error) {
    }

    @Override
    public void onFailure(Call call, IOException e) {
        onFailed(String.valueOf(e.getMessage()));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try (ResponseBody body = response.body()) {
            if (response.isSuccessful() && body != null) {
                onSuccess(body.string());
            } else {
                onFailed("HTTP " + response.code());
            }
        }
    }
}
