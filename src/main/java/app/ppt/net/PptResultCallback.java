/*
 * Delivers an OkHttp call's outcome to PptResultViewModel.result. Delivery is posted through
 * mainHandler because OkHttp calls back off the main thread, and LiveData.setValue must run on the
 * main thread.
 */
package app.ppt.net;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

// PPT结果回调
public final class PptResultCallback implements Callback {
    public final PptResultViewModel viewModel;

    public PptResultCallback(PptResultViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        PptResultViewModel vm = viewModel;
        // A null value tells observers of result that the request failed.
        vm.mainHandler.post(() -> vm.result.setValue(null));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final String body;
        // string() reads the whole body with blocking I/O, so the body is read here on the
        // callback thread before the post.
        body = response.body().string();
        PptResultViewModel vm = viewModel;
        vm.mainHandler.post(() -> vm.result.setValue(body));
    }
}
