/*
 * Routes the schedule query outcome into ShortVideoViewModel.scheduleResult. The body text is
 * posted for any response and an empty string on network failure, using postValue because it is
 * called off the main thread.
 */
package shortvideo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ScheduleCallback implements Callback {
    public final ShortVideoViewModel viewModel;

    public ScheduleCallback(ShortVideoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        viewModel.scheduleResult.postValue("");
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        String responseBody = response.body().string();
        viewModel.scheduleResult.postValue(responseBody);
    }
}
