/*
 * Receives the result of an OkHttp call and hands it back through the view model's handler. On a
 * response, the body is read as text on the callback thread; then, on the handler, the loading
 * flag is cleared and danceHistoryJson is set to that raw text. On failure, only the loading flag
 * is cleared.
 */
package app.aigc;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ContentCallback implements Callback {
    public final AigcTaskViewModel viewModel;

    public ContentCallback(AigcTaskViewModel aigcTaskViewModel) {
        this.viewModel = aigcTaskViewModel;
    }

    @Override // okhttp3.Callback
    public final void onFailure(Call call, IOException iOException) {
        this.viewModel.handler.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                ContentCallback.this.viewModel.loading.setValue(false);
            }
        });
    }

    @Override // okhttp3.Callback
    public final void onResponse(Call call, Response response) throws IOException {
        final String string = response.body().string();
        this.viewModel.handler.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                ContentCallback.this.viewModel.loading.setValue(false);
                ContentCallback.this.viewModel.danceHistoryJson.setValue(string);
            }
        });
    }
}
