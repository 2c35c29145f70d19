/*
 * Maps a Boolean loading flag onto the single-image page: true shows the loading indicator and
 * false hides it.
 */
package app.imgvideo2;

import androidx.lifecycle.Observer;

/**
 * 加载状态观察者：驱动全局 loading 的显示/隐藏。
 */
public final class ImgVideoSingleLoadingObserver implements Observer {
    public final ImgVideoSingleFragment host;

    public ImgVideoSingleLoadingObserver(ImgVideoSingleFragment host) {
        this.host = host;
    }

    @Override
    public final void onChanged(Object p1) {
        // The value is unboxed directly, so the stream must never post null.
        if (((Boolean) p1).booleanValue()) {
            host.showLoading();
        } else {
            host.hideLoading();
        }
    }
}
