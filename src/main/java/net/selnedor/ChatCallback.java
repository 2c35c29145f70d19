/*
 * Bridges an OkHttp call into ChatViewModel: both outcomes hop onto the main looper through the
 * view model's Handler and clear the loading flag, and a response also publishes the body text.
 * The view model is the only shared state and must be supplied at construction.
 */
package net.selnedor;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ChatCallback implements Callback {
    public final ChatViewModel viewModel;

    @Override
    public final void onFailure(Call call, IOException e) {
        // OkHttp calls this on a background thread, and LiveData.setValue throws off the main
        // thread, so the update is posted rather than set here.
        viewModel.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                viewModel.loadingLiveData.setValue(false);
            }
        });
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // The body is read here, on the callback thread, because string() does blocking I/O and
        // consumes the body, which can be read only once; an IOException here propagates back to
        // OkHttp.
        String body = response.body().string();
        viewModel.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                // Loading is cleared before the result is set, so an observer of the result
                // already sees loading as false.
                viewModel.loadingLiveData.setValue(false);
                viewModel.resultLiveData.setValue(body);
            }
        });

    }

    public ChatCallback(ChatViewModel chatViewModel) {
        viewModel = chatViewModel;
    }
}
