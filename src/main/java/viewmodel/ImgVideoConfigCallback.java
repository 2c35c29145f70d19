package viewmodel;

import com.privatro.baselib.mgr.UserManage;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Receives the image-to-video config (json) for AiImgVideoViewModel.configResult. OkHttp calls it
 * on its own thread, so the value is posted to the main thread.
 */
public final class ImgVideoConfigCallback implements Callback {
    public final AiImgVideoViewModel viewModel;

    public ImgVideoConfigCallback(AiImgVideoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        UserManage.reportRequestErrorShort("imgtovideoconfig", e.getMessage());
        // A null result marks a network failure, so observers can tell it apart from any body.
        viewModel.configResult.postValue(null);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        viewModel.configResult.postValue(response.body().string());
    }
}
