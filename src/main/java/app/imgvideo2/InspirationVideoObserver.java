/*
 * Forwards an emitted InspirationListDTO to ImgToVideoFragment.applyInspiration only when its
 * videoType is 2, and ignores any other type.
 */
package app.imgvideo2;

import com.privatro.libimgvideo.entities.InspirationListDTO;

import androidx.lifecycle.Observer;

public final class InspirationVideoObserver implements Observer<Object> {
    public final ImgToVideoFragment page;

    public InspirationVideoObserver(ImgToVideoFragment page) {
        this.page = page;
    }

    @Override
    public final void onChanged(Object details) {
        InspirationListDTO inspiration = (InspirationListDTO) details;
        // Type 2 is the value InspirationDetailObserver derives for the two-image mode name.
        if (inspiration.videoType == 2) {
            this.page.applyInspiration(inspiration);
        }
    }
}
