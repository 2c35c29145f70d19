/*
 * Maps each loading flag from LiveData onto the three-image host: true calls showLoading and false
 * calls hideLoading, with no state kept in this observer.
 */
package app.imgvideo2;

import androidx.lifecycle.Observer;

/**
 * 加载状态监听器
 * <p>
 * 加载时显示进度条，加载完成时隐藏
 */
public final class ListLoadingObserver implements Observer<Boolean> {

    public final ThreeImgToVideoFragment host;

    public ListLoadingObserver(ThreeImgToVideoFragment host) { this.host = host; }

    @Override
    public final void onChanged(Boolean loading) {
        if (loading) {
            host.showLoading();
        } else {
            host.hideLoading();
        }
    }
}
