/*
 * Receives the reply to the background-music video request sent by ImgVideoGenerateTask and
 * publishes it on ImgVideoViewModel: loading turns false, and videoResult gets the body, or an
 * empty string on failure.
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

public final class MusicCallback implements Callback {
    public final ImgVideoViewModel viewModel;

    public MusicCallback(ImgVideoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        StringBuilder builder = StringUtils.newBuilder("jdoe imageToVideoMusic_onFailure_msg=");
        builder.append(iOException.getMessage());
        Logger2.e(builder.toString());
        iOException.printStackTrace();
        // The failure is reported under image_to_video, the same event name GenerateCallback uses.
        UserManage.reportRequestErrorShort("image_to_video", iOException.getMessage());
        viewModel.loading.postValue(Boolean.FALSE);
        viewModel.videoResult.postValue("");
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // An IOException while reading the body escapes onResponse, so in that case neither
        // loading nor videoResult is updated.
        String string = response.body().string();
        MiscUtils.logConcat("jdoe imageToVideoMusic_onResponse=", string);
        viewModel.loading.postValue(Boolean.FALSE);
        viewModel.videoResult.postValue(string);
    }
}
