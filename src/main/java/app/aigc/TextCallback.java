/*
 * Sends an OkHttp result to humanTaskJson through the view model's handler. On a response, the
 * body text is stored after loading is cleared; on failure, loading is cleared and humanTaskJson
 * is set to an empty string.
 */
package app.aigc;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class TextCallback implements Callback {
    public final AigcTaskViewModel viewModel;

    public TextCallback(AigcTaskViewModel aigcTaskViewModel) {
        this.viewModel = aigcTaskViewModel;
    }

    @Override // okhttp3.Callback
    public final void onFailure(Call call, IOException iOException) {
        this.viewModel.handler.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                TextCallback.this.viewModel.loading.setValue(false);
                TextCallback.this.viewModel.humanTaskJson.setValue("");
            }
        });
    }

    @Override // okhttp3.Callback
    public final void onResponse(Call call, Response response) throws IOException {
        // The body is read before posting, so the handler's thread never waits on the network
        // read.
        final String string = response.body().string();
        this.viewModel.handler.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                TextCallback.this.viewModel.loading.setValue(false);
                TextCallback.this.viewModel.humanTaskJson.setValue(string);
            }
        });
    }
}
