/*
 * Fetches a text from a remote endpoint and returns the outcome to the main thread.
 * fetchHumanOralText posts a form with an encrypted parameter and an app code. OkHttp runs its
 * callback off the main thread, so both results are re-posted through mainHandler as runnables
 * that receive this view model: failure with the code 6, and success with the response body.
 */
package app.net;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.util.PageActionRunnable;

import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.TaskDispatchRunnable;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

public final class HumanOralTextViewModel extends ViewModel {
    public final MutableLiveData<String> textData = new MutableLiveData<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final void fetchHumanOralText() {
        String encrypted = AttributionHelper.getEncryptedParams();
        DataService.postEnqueue(
                "https://service.example/papp/gethumanoraltext",
                new FormBody.Builder()
                        .add("param", encrypted)
                        .add("appCode", "deepai")
                        .build(),
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mainHandler.post(new PageActionRunnable(HumanOralTextViewModel.this, 6));
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // string() reads and closes the whole body, so it can be consumed only
                        // once per response; reading it here keeps that blocking I/O off the main
                        // thread.
                        String result = response.body().string();
                        mainHandler.post(new TaskDispatchRunnable(1, HumanOralTextViewModel.this, result));
                    }
                });
    }
}
