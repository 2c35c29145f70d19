package viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.privatro.baselib.net.ApiConstant;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.net.RequestCallback;

import app.adapter.BaseViewModel;
import okhttp3.FormBody;

/**
 * View model of the PPT answer screen: the loading state, the organized outline (JSON text) and
 * the answer to starting the PPT task (JSON text; empty when the request failed).
 */
public final class AnswerViewModel extends BaseViewModel {
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    public final MutableLiveData<String> outlineResult = new MutableLiveData<>();
    public final MutableLiveData<String> pointsTask = new MutableLiveData<>();

    /** Sends the generated text of a task to be organized into a slide outline. */
    public final void parseOutline(String content, String taskId) {
        loadingState.postValue(Boolean.TRUE);
        FormBody body = new FormBody.Builder()
                .add("acsparam", getAcsParam())
                .add("appCode", "deepai")
                .add(ApiConstant.Params.content, content)
                .add("taskId", taskId)
                .build();
        DataService.postEnqueue(ApiConstant.BASE_URL + ApiConstant.organize_outline, body, new RequestCallback() {
            @Override
            public void onSuccess(String json) {
                loadingState.postValue(Boolean.FALSE);
                outlineResult.postValue(json);
            }

            @Override
            public void onFailed(String error) {
                loadingState.postValue(Boolean.FALSE);
                outlineResult.postValue("{\"code\":0}");
            }
        });
    }
}
