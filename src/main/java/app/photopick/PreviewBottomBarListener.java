/*
 * Routes bottom navigation bar events from the preview fragment. Finishing closes the preview. A
 * select click passes the media of the page shown in the view pager to selectMedia with false.
 */
package app.photopick;

import com.lanvanor.basetoolslibrary.photoselect.entity.LocalMedia;
import com.lanvanor.basetoolslibrary.photoselect.widget.BottomNavBar;

public final class PreviewBottomBarListener extends BottomNavBar.OnNavBarListener {
    public final PhotoPreviewFragment fragment;

    public PreviewBottomBarListener(PhotoPreviewFragment photoPreviewFragment) {
        this.fragment = photoPreviewFragment;
    }

    @Override // com.lanvanor.basetoolslibrary.photoselect.widget.BottomNavBar.OnNavBarListener
    public final void onFinish() {
        this.fragment.finishPreview();
    }

    @Override // com.lanvanor.basetoolslibrary.photoselect.widget.BottomNavBar.OnNavBarListener
    public final void onOptionClick() {
        PhotoPreviewFragment photoPreviewFragment = this.fragment;
        String str = PhotoPreviewFragment.TAG;
        photoPreviewFragment.selectController.getClass();
    }

    @Override // com.lanvanor.basetoolslibrary.photoselect.widget.BottomNavBar.OnNavBarListener
    public final void onSelectClick() {
        int currentItem = this.fragment.viewPager.getCurrentItem();
        // The bounds check skips the call when the list is empty or shorter than the pager's
        // current index, so get is never called with an out-of-range index.
        if (this.fragment.mediaList.size() > currentItem) {
            LocalMedia localMedia = this.fragment.mediaList.get(currentItem);
            this.fragment.selectMedia(localMedia, false);
        }
    }
}
