/*
 * Toggles the upload inspiration activity's loading indicator, showing it for true and hiding it
 * for false.
 */
package ui.zaltarel.listeners;

import androidx.lifecycle.Observer;

import com.privatro.libpicdance.ui.AiZaltaRelUploadInspirationActivity;

/**
 * 加载状态观察者，控制加载中动画。
 */
public final class UploadLoadingObserver implements Observer<Boolean> {
    public final AiZaltaRelUploadInspirationActivity activity;

    public UploadLoadingObserver(AiZaltaRelUploadInspirationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean isLoading) {
        // Unboxing isLoading requires the observed value to be non-null.
        if (isLoading) {
            activity.showLoading();
        } else {
            activity.hideLoading();
        }
    }
}
