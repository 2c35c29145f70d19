/*
 * Delivers an OkHttp result to a ResultViewModel on the main thread. Failure only sets
 * loadingState to false, while success also publishes the body into textData. LiveData.setValue
 * must run on the main thread, so both paths post through the view model's mainHandler.
 */
package app.net;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ResponseCallback implements Callback {
    public final ResultViewModel viewModel;

    public ResponseCallback(ResultViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        viewModel.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                viewModel.loadingState.setValue(false);
            }
        });
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // Read on the callback thread because string() blocks; only the finished string crosses to
        // the main thread.
        final String body = response.body().string();
        viewModel.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                viewModel.loadingState.setValue(false);
                viewModel.textData.setValue(body);
            }
        });
    }
}
