package category;

import com.privatro.metasearchaichat.viewmodel.AiFunctionTabViewModel;

import java.io.IOException;

import app.camera2.DelayedShowTask;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Answer of the category request: the body goes to categoryData; on failure DelayedShowTask's
 * default case posts the built-in "全部" list instead.
 */
public final class CategoryCallback implements Callback {
    public final AiFunctionTabViewModel viewModel;

    public CategoryCallback(AiFunctionTabViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        new DelayedShowTask(this, 0).run();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        viewModel.categoryData.postValue(response.body().string());
    }
}
