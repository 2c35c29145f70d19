package viewmodel;

import com.privatro.baselib.net.RequestCallback;

/**
 * Answer to starting a PPT task: the body goes to pointsTask (an empty string when the request
 * failed) and the loading state ends.
 */
public final class StartTaskCallback extends RequestCallback {
    public final AnswerViewModel viewModel;

    public StartTaskCallback(AnswerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSuccess(String json) {
        viewModel.loadingState.postValue(Boolean.FALSE);
        viewModel.pointsTask.postValue(json);
    }

    @Override
    public final void onFailed(String error) {
        viewModel.loadingState.postValue(Boolean.FALSE);
        viewModel.pointsTask.postValue("");
    }
}
