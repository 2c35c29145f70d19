/*
 * Calls the single-image host's onResume on every refresh emission, ignoring its value, so a
 * refresh repeats whatever the host does when resumed.
 */
package app.imgvideo2;

import androidx.lifecycle.Observer;

/**
 * 刷新回调
 */
public final class PrimaryReloadObserver implements Observer<String> {

    public final ImgVideoSingleFragment host;

    public PrimaryReloadObserver(ImgVideoSingleFragment host) { this.host = host; }

    @Override
    public final void onChanged(String evt) {
        host.onResume();
    }
}
