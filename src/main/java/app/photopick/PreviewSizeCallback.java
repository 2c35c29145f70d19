/*
 * Result callback that passes the int array it receives straight to
 * PhotoPreviewFragment.applySizes for its fragment, with no checks of its own.
 */
package app.photopick;

import app.callback.OnResultCallback;

public final class PreviewSizeCallback implements OnResultCallback<int[]> {
    public final PhotoPreviewFragment fragment;

    public PreviewSizeCallback(PhotoPreviewFragment photoPreviewFragment) {
        this.fragment = photoPreviewFragment;
    }

    @Override // app.callback.OnResultCallback
    public final void onResult(int[] iArr) {
        PhotoPreviewFragment.applySizes(this.fragment, iArr);
    }
}
