/*
 * Re-runs the two-image host's onResume whenever the refresh LiveData emits, ignoring the event
 * value, so a refresh repeats the host's resume-time work.
 */
package app.imgvideo2;

import androidx.lifecycle.Observer;

/**
 * 刷新回调
 */
public final class InspirationReloadObserver implements Observer<String> {

    public final ImgToVideoFragment host;

    public InspirationReloadObserver(ImgToVideoFragment host) { this.host = host; }

    @Override
    public final void onChanged(String evt) {
        host.onResume();
    }
}
