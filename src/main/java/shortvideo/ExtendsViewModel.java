/*
 * Posts a form request for the extends list of a given video style and publishes the raw response
 * body through extendsResult. The form starts with acsparam and appCode entries. The callback runs
 * off the main thread, so it uses postValue, and an empty string marks a failed request.
 */
package shortvideo;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.privatro.baselib.net.FormBodies;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.AcsParamProvider;

import java.io.IOException;

import navigation.ActivityNavigator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ExtendsViewModel extends ViewModel {
    public final MutableLiveData<String> extendsResult = new MutableLiveData<>();

    public final void queryExtendsList(int videoStyle) {
        DataService.postEnqueue(
                "https://app.shortvideo-service.example/papp/short_video/extends_list",
                ActivityNavigator.addIntAndBuild(videoStyle,
                    FormBodies
                        .builder("acsparam", AcsParamProvider.getEncryptedParams(), "appCode", "YOUR_APP_CODE"),
                        "videoStyle"
                ),
                new Callback() {
                    @Override
                    public final void onFailure(Call call, IOException e) {
                        // Observers see an empty string for a network failure, while any HTTP
                        // response, including an error status, posts its body text.
                        extendsResult.postValue("");
                    }

                    @Override
                    public final void onResponse(Call call, Response response) throws IOException {
                        // string() reads the whole body. If reading fails, the IOException leaves
                        // the method and nothing is posted.
                        String responseBody = response.body().string();
                        extendsResult.postValue(responseBody);
                    }
                });
    }
}
