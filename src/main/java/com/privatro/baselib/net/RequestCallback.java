package com.privatro.baselib.net;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * An OkHttp callback that hands over the response body as text: onSuccess for a successful
 * response, onFailed for a network error or an unsuccessful status. Both run on the main thread,
 * where the callers set their LiveData values and show their toasts.
 */
public abstract class RequestCallback implements Callback {

    public abstract void onSuccess(String result);

    public void onFailed(String error) {
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @Override
    public void onFailure(Call call, IOException e) {
        MAIN.post(() -> onFailed(String.valueOf(e.getMessage())));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try (ResponseBody body = response.body()) {
            if (response.isSuccessful() && body != null) {
                String text;
                try {
                    text = body.string();
                } catch (IOException e) {
                    MAIN.post(() -> onFailed(String.valueOf(e.getMessage())));
                    return;
                }
                MAIN.post(() -> onSuccess(text));
            } else {
                MAIN.post(() -> onFailed("HTTP " + response.code()));
            }
        }
    }
}
