package app.helper;

import app.download.RecognizeCallback;
import com.privatro.baselib.utils.FileDownloadTask;
import app.util.RunOnUiRunnable;

import callbacks.ShowRecognizeErrorTask;

import com.privatro.baselib.entities.RecognizeResult;
import com.privatro.baselib.widgets.DeepAiHelperInputView;

import logging.Logger2;

/** 来自 deep AI 助理页的 语音识别 观察者 */
public final class DeepAiRecognizeCallback implements RecognizeCallback {

    public final DeepAiHelperInputView view;

    // 构造方法，通过观察者持有 inputView，间接 调用方法
    public DeepAiRecognizeCallback(DeepAiHelperInputView inputView) {
        this.view = inputView;
    }

    @Override
    public void onRecognized(RecognizeResult result) {
        // On err_no 0, UI task 6 is posted and the method returns without reading the result list.
        if (result.err_no == 0) {
            // 回到主线程 更新ui
            view.mainHandler.post(new RunOnUiRunnable(this, 6));
            return;
        }

        Logger2.log("devtag 语音录制识别回调");
        // The error task is posted before the text task, so the handler runs them in that order.
        view.mainHandler.post(new ShowRecognizeErrorTask(this, 2));

        // An empty result list has no text to post, so only the error task runs.
        if (result.result.isEmpty()) {
            return;
        }
        String resultString = result.result.get(0);
        view.mainHandler.post(new FileDownloadTask(5,this,resultString));
    }
}
