/*
 * Shows or hides the play activity's loading indicator as the observed loading flag changes.
 */
package ui.zaltarel.listeners;

import androidx.lifecycle.Observer;

import com.privatro.libpicdance.ui.AiZaltaRelPlayActivity;

/**
 * 加载状态观察者，控制加载中动画的显示。
 */
public final class PlayLoadingObserver implements Observer<Boolean> {
    public final AiZaltaRelPlayActivity activity;

    public PlayLoadingObserver(AiZaltaRelPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean isLoading) {
        // isLoading is unboxed here, so the observed value must not be null.
        if (isLoading) {
            activity.showLoading();
        } else {
            activity.hideLoading();
        }
    }
}
