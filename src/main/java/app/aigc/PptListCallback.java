/*
 * Publishes a PPT detail response on pptDetailJson as the raw body text, with no wrapping map,
 * after switching to the main looper through the view model's handler.
 */
package app.aigc;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class PptListCallback implements Callback {
    public final AigcTaskViewModel viewModel;

    public PptListCallback(AigcTaskViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Failure clears loading only; pptDetailJson gets no value, so observers cannot tell a
        // failure from a request still in progress.
        viewModel.handler.post(new Runnable() {
            @Override
            public void run() {
                viewModel.loading.postValue(false);
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String data = null;
        data = response.body().string();
        // A final copy is needed because the anonymous Runnable can capture only final or
        // effectively final locals.
        final String d = data;
        viewModel.handler.post(new Runnable() {
            @Override
            public void run() {
                viewModel.loading.postValue(false);
                viewModel.pptDetailJson.postValue(d);
            }
        });
    }
}
