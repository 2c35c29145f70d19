/*
 * Routes speech recognition results for the picture input view onto that view's handler. An err_no
 * of 0 posts a ShowCommentCheckTask with argument 4; any other value posts a MessageRunnable with
 * argument 6, then the first recognized text.
 */
package app.helper;

import app.download.RecognizeCallback;
import app.util.ShowCommentCheckTask;

import com.privatro.baselib.entities.RecognizeResult;
import com.privatro.baselib.widgets.PicDeepAiHelperInputView;

import logging.Logger2;

import tasks.RecognizeResultTask;

import app.camera2.MessageRunnable;

/** 来自 图片顿悟 页的 语音识别 观察者 */
public final class PicDeepAiRecognizeCallback implements RecognizeCallback {

    public final PicDeepAiHelperInputView view;

    // 构造方法，通过观察者持有 inputView，间接 调用方法
    public PicDeepAiRecognizeCallback(PicDeepAiHelperInputView inputView) {
        this.view = inputView;
    }

    @Override
    public void onRecognized(RecognizeResult result) {
        Logger2.log("devtag onAudioContentCallback");
        if (result.err_no == 0) {
            // 回到主线程 更新ui
            view.handler.post(new ShowCommentCheckTask(this, 4));
            return;
        }

        Logger2.log("devtag 语音录制识别回调");
        // Posted to the same handler before the text task, so it runs first.
        view.handler.post(new MessageRunnable(this, 6));

        // Reads the first entry of result.result. An empty list posts no text task.
        if (result.result.isEmpty()) {
            return;
        }
        String resultString = result.result.get(0);
        // Only the first entry is used, and later entries are dropped.
        view.handler.post(new RecognizeResultTask(5,this,resultString));
    }
}
