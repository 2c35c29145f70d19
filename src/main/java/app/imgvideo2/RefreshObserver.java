/*
 * Re-runs the three-image fragment's onResume logic on any posted value, ignoring the payload, so
 * other pages can trigger a refresh.
 */
package app.imgvideo2;

import androidx.lifecycle.Observer;

/**
 * 刷新事件观察者：收到通知后重新执行页面的恢复逻辑。
 */
public final class RefreshObserver implements Observer {
    public final ThreeImgToVideoFragment fragment;

    public RefreshObserver(ThreeImgToVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object p1) {
        fragment.onResume();
    }
}
