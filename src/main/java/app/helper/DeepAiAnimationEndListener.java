/*
 * When the input box animation ends, shows voice input on the DeepAiHelperInputView held by the
 * wrapped recognize callback.
 */
package app.helper;

import android.view.animation.Animation;

import app.download.AnimationEndListener;


/** deep ai 语音输入 输入框 动画结束 监听器 */
public final class DeepAiAnimationEndListener extends AnimationEndListener {

    public final DeepAiRecognizeCallback callback;

    public DeepAiAnimationEndListener(DeepAiRecognizeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        callback.view.showVoiceInput();
    }
}
