/*
 * Forwards bottom navigation bar events to the preview activity. Finishing closes the preview. A
 * preview click scrolls back to position 0 with the flag set to true. A selection change makes the
 * bar refresh its own state.
 */
package app.photopick;

import com.lanvanor.basetoolslibrary.photoselect.widget.BottomNavBar;

public final class BottomBarListener extends BottomNavBar.OnNavBarListener {
    public final PhotoPreviewActivity activity;

    public BottomBarListener(PhotoPreviewActivity photoPreviewActivity) {
        this.activity = photoPreviewActivity;
    }

    @Override // com.lanvanor.basetoolslibrary.photoselect.widget.BottomNavBar.OnNavBarListener
    public final void onFinish() {
        this.activity.finishPreview();
    }

    @Override // com.lanvanor.basetoolslibrary.photoselect.widget.BottomNavBar.OnNavBarListener
    public final void onPreviewClick() {
        PhotoPreviewActivity.scrollToPosition(this.activity, 0, true);
    }

    @Override // com.lanvanor.basetoolslibrary.photoselect.widget.BottomNavBar.OnNavBarListener
    public final void onSelectionChanged() {
        this.activity.bottomNavBar.updateState();
    }
}
