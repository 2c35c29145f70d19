/*
 * When the picture helper's input box animation ends, switches the PicDeepAiHelperInputView into
 * text mode.
 */
package app.helper;

import android.view.animation.Animation;

import app.download.AnimationEndListener;

import com.privatro.baselib.widgets.PicDeepAiHelperInputView;

/** 图片顿悟 语音输入 输入框 动画结束 监听器 */
public final class PicDeepAiAnimationEndListener extends AnimationEndListener {

    public final PicDeepAiRecognizeCallback callback;

    public PicDeepAiAnimationEndListener(PicDeepAiRecognizeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The view is reached through the recognize callback, since the listener keeps no input
        // view of its own.
        PicDeepAiHelperInputView target = callback.view;

        target.switchToTextMode();
    }
}
