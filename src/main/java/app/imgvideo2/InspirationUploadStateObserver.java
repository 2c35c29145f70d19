/*
 * Forwards each emitted Boolean to the two-image host's onHiddenChanged as its hidden flag,
 * letting LiveData drive the host's visibility handling.
 */
package app.imgvideo2;

import androidx.lifecycle.Observer;

public final class InspirationUploadStateObserver implements Observer<Boolean> {

    public final ImgToVideoFragment host;

    public InspirationUploadStateObserver(ImgToVideoFragment host) { this.host = host; }

    @Override
    public final void onChanged(Boolean hidden) {
        host.onHiddenChanged(hidden);
    }
}
