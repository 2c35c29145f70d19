/*
 * Mirrors the submitting flag onto the word-video host, calling showLoading when it is true and
 * hideLoading when it is false; nothing is stored between emissions.
 */
package app.imgvideo2;

import androidx.lifecycle.Observer;

/**
 * 加载状态观察者 - 管理加载动画显示
 * <p>
 * 为 true 时显示加载动画，否则隐藏
 */
public final class SubmitLoadingObserver implements Observer<Boolean> {

    public final AiWordVideoOuterFragment host;

    public SubmitLoadingObserver(AiWordVideoOuterFragment host) { this.host = host; }

    @Override
    public final void onChanged(Boolean submitting) {
        if (submitting) {
            host.showLoading();
        } else {
            host.hideLoading();
        }
    }
}
