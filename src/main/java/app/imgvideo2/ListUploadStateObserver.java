package app.imgvideo2;

import androidx.lifecycle.Observer;

/**
 * 布尔状态监听器
 */
public final class ListUploadStateObserver implements Observer<Boolean> {

    public final ThreeImgToVideoFragment host;

    public ListUploadStateObserver(ThreeImgToVideoFragment host) { this.host = host; }

    @Override
    public final void onChanged(Boolean editable) {
        // The boolean payload is forwarded as the flag of onHiddenChanged, as the sibling pages do.
        host.onHiddenChanged(editable);
    }
}
