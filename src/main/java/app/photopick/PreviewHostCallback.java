/*
 * PreviewListener implementation that keeps a reference to the preview fragment it serves.
 */
package app.photopick;

import app.preview.PreviewListener;

public final class PreviewHostCallback implements PreviewListener {
    public final PhotoPreviewFragment fragment;

    public PreviewHostCallback(PhotoPreviewFragment photoPreviewFragment) {
        this.fragment = photoPreviewFragment;
    }
}
