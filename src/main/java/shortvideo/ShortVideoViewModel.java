/*
 * Sends form requests about a task's characters and exposes the raw response bodies as LiveData
 * for observers on the main thread. Each request starts the form with acsparam and appCode entries
 * and adds the taskId. Both outcomes of a request go into one LiveData: the body text for any
 * response, or an empty string on failure. scheduleResult is filled from outside this class by
 * ScheduleCallback.
 */
package shortvideo;

import android.os.Handler;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.privatro.baselib.net.FormBodies;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.AcsParamProvider;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ShortVideoViewModel extends ViewModel {
    public final MutableLiveData<String> scheduleResult = new MutableLiveData<>();
    public final MutableLiveData<String> charactersResult = new MutableLiveData<>();
    public final MutableLiveData<String> commitResult = new MutableLiveData<>();
    /**
     * new Handler() binds to the looper of the thread that creates the view model, and
     * construction throws on a thread without a looper.
     */
    public final Handler handler = new Handler();

    /**
     * Concurrent calls write to the same charactersResult, so the value posted last is the one
     * observers keep.
     */
    public final void queryCharacters(String taskId) {
        DataService.postEnqueue(
                "https://app.shortvideo-service.example/papp/short_video/query_characters",
                FormBodies
                        .builder("acsparam", AcsParamProvider.getEncryptedParams(), "appCode", "YOUR_APP_CODE")
                        .add("taskId", taskId)
                        .build(),
                new Callback() {
                    @Override
                    public final void onFailure(Call call, IOException e) {
                        charactersResult.postValue("");
                    }

                    @Override
                    public final void onResponse(Call call, Response response) throws IOException {
                        String responseBody = response.body().string();
                        charactersResult.postValue(responseBody);
                    }
                });
    }


    /**
     * characters is sent unchanged as the characterIds field, so the caller must format it for the
     * server. The outcome lands in commitResult.
     */
    public final void commitCharacters(String taskId, String characters) {
        DataService.postEnqueue(
                "https://app.shortvideo-service.example/papp/short_video/commit_characters",
                FormBodies
                        .builder("acsparam", AcsParamProvider.getEncryptedParams(), "appCode", "YOUR_APP_CODE")
                        .add("characterIds", characters)
                        .add("taskId", taskId)
                        .build(),
                new Callback() {
                    @Override
                    public final void onFailure(Call call, IOException e) {
                        commitResult.postValue("");
                    }

                    @Override
                    public final void onResponse(Call call, Response response) throws IOException {
                        // The whole body is read as text. A read failure throws out of the
                        // callback and leaves commitResult unchanged.
                        String responseBody = response.body().string();
                        commitResult.postValue(responseBody);
                    }
                });
    }
}
