/*
 * OnPhotoSelectListener implementation holding the preview activity, which PhotoSelectForwarder
 * reads as host to deliver selections.
 */
package app.photopick;

import app.callback.OnPhotoSelectListener;

public final class PreviewHostListener implements OnPhotoSelectListener {
    public final PhotoPreviewActivity host;

    public PreviewHostListener(PhotoPreviewActivity photoPreviewActivity) {
        this.host = photoPreviewActivity;
    }
}
