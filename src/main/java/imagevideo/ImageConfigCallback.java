package imagevideo;

import com.privatro.baselib.mgr.TextUtils2;
import com.privatro.baselib.mgr.UserManage;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Receives the raw config response for PelleTorViewModel. OkHttp runs both methods on its own
 * thread, not the main thread.
 */
public final class ImageConfigCallback implements Callback {
    public final PelleTorViewModel viewModel;

    public ImageConfigCallback(PelleTorViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        UserManage.reportRequestErrorShort("imgtovideoconfig", iOException.getMessage());
        // A null result marks a network failure, so observers can tell it apart from any received
        // body.
        viewModel.configResult.postValue(null);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // string() reads the whole body and may be called only once. OkHttp also calls onResponse
        // for error HTTP statuses, so this body can be an error payload.
        String body = response.body().string();
        TextUtils2.logConcat("详情结果 = ", body);
        viewModel.configResult.postValue(body);
    }
}
