/*
 * Hands each emitted Boolean to the word-video host's onHiddenChanged as the hidden flag, so
 * LiveData can drive that host's visibility handling.
 */
package app.imgvideo2;

import androidx.lifecycle.Observer;

/**
 * 布尔状态回调监听器
 */
public final class SubmitUploadStateObserver implements Observer<Boolean> {

    public final AiWordVideoOuterFragment host;

    public SubmitUploadStateObserver(AiWordVideoOuterFragment host) { this.host = host; }

    @Override
    public final void onChanged(Boolean hidden) {
        host.onHiddenChanged(hidden);
    }
}
