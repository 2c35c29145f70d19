/*
 * Turns the outcome of one HTTP call into two LiveData updates on the view model: loading goes
 * false and videoResult gets the reply body, or an empty string on failure. postValue lets these
 * updates come from a background thread.
 */
package imagevideo;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.MiscUtils;

import app.core.StringUtils;

import logging.Logger2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Handles the image-to-video request for PelleTorViewModel. Both paths clear loading before they
 * publish a result.
 */
public final class GenerateCallback implements Callback {
    public final PelleTorViewModel viewModel;

    public GenerateCallback(PelleTorViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        StringBuilder builder = StringUtils.newBuilder("jdoe imageToVideo_onFailure_msg=");
        builder.append(iOException.getMessage());
        Logger2.e(builder.toString());
        iOException.printStackTrace();
        // The failure is also reported under the image_to_video event with the exception message.
        UserManage.reportRequestErrorShort("image_to_video", iOException.getMessage());
        viewModel.loading.postValue(Boolean.FALSE);
        viewModel.videoResult.postValue("");
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        String body;
        // If reading the body throws, an empty string is published instead, so observers get the
        // same value as after a network failure.
        try {
            body = response.body().string();
        } catch (IOException e) {
            body = "";
        }
        MiscUtils.logConcat("jdoe imageToVideo_onResponse=", body);
        viewModel.loading.postValue(Boolean.FALSE);
        viewModel.videoResult.postValue(body);
    }
}
