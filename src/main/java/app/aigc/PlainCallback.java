/*
 * Receives an OkHttp result and applies it through the view model's handler. On a response, the
 * body is read as text on the callback thread; then the loading flag is cleared and musicListJson
 * is set to that text. On failure, only the loading flag is cleared and musicListJson stays as it
 * was.
 */
package app.aigc;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class PlainCallback implements Callback {
    public final AigcTaskViewModel viewModel;

    public PlainCallback(AigcTaskViewModel aigcTaskViewModel) {
        this.viewModel = aigcTaskViewModel;
    }

    @Override // okhttp3.Callback
    public final void onFailure(Call call, IOException iOException) {
        this.viewModel.handler.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                PlainCallback.this.viewModel.loading.setValue(false);
            }
        });
    }

    @Override // okhttp3.Callback
    public final void onResponse(Call call, Response response) throws IOException {
        final String string = response.body().string();
        this.viewModel.handler.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                PlainCallback.this.viewModel.loading.setValue(false);
                PlainCallback.this.viewModel.musicListJson.setValue(string);
            }
        });
    }
}
