/*
 * Applies a pair of sizes to the fragment's MagicalView when run. The array must hold at least two
 * entries, and only the first two are passed to setSize, in order.
 */
package app.photopick;

import com.lanvanor.basetoolslibrary.photoselect.magical.MagicalView;

public final class MagicalViewSizeRunnable implements Runnable {
    public final PhotoPreviewFragment fragment;
    public final int[] sizes;

    public MagicalViewSizeRunnable(PhotoPreviewFragment photoPreviewFragment, int[] iArr) {
        this.fragment = photoPreviewFragment;
        this.sizes = iArr;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MagicalView magicalView = this.fragment.magicalView;
        int[] iArr = this.sizes;
        magicalView.setSize(iArr[0], iArr[1]);
    }
}
