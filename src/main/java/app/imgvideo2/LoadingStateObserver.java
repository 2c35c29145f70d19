/*
 * Maps a Boolean loading flag onto ImgToVideoFragment: true calls showLoading and false calls
 * hideLoading.
 */
package app.imgvideo2;

import androidx.lifecycle.Observer;

public final class LoadingStateObserver implements Observer<Object> {
    public final ImgToVideoFragment page;

    public LoadingStateObserver(ImgToVideoFragment page) {
        this.page = page;
    }

    @Override
    public final void onChanged(Object b) {
        // The emitted value is cast and unboxed directly, so it must be a non-null Boolean.
        final boolean loading = (Boolean) b;
        if (loading) {
            this.page.showLoading();
        } else {
            this.page.hideLoading();
        }
    }
}
