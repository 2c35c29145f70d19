/*
 * Result callback that hands each received int array unchanged to PhotoPreviewFragment.applySizes,
 * together with the fragment it was built with.
 */
package app.photopick;

import app.callback.OnResultCallback;

public final class PreviewSizeReceiver implements OnResultCallback<int[]> {
    public final PhotoPreviewFragment fragment;

    public PreviewSizeReceiver(PhotoPreviewFragment photoPreviewFragment) {
        this.fragment = photoPreviewFragment;
    }

    @Override // app.callback.OnResultCallback
    public final void onResult(int[] iArr) {
        PhotoPreviewFragment.applySizes(this.fragment, iArr);
    }
}
