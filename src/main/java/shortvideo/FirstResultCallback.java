/*
 * Delivers an HTTP result into the view model's firstResult: the full body text for any response,
 * or an empty string on failure. postValue lets this run off the main thread.
 */
package shortvideo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class FirstResultCallback implements Callback {
    public final ShortDramaViewModel viewModel;

    public FirstResultCallback(ShortDramaViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        viewModel.firstResult.postValue("");
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        String responseBodyStr = response.body().string();
        viewModel.firstResult.postValue(responseBodyStr);
    }
}
