/*
 * Makes a click on its view behave like tapping the fragment's confirm button, by firing that
 * button's click through performClick.
 */
package app.photopick;

import android.view.View;

public final class PreviewClickListener implements View.OnClickListener {
    public final PhotoPreviewFragment fragment;

    public PreviewClickListener(PhotoPreviewFragment photoPreviewFragment) {
        this.fragment = photoPreviewFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.confirmButton.performClick();
    }
}
