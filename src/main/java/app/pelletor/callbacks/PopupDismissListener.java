/*
 * On popup dismissal, clears the activity's reference to the background-music popup.
 */
package app.pelletor.callbacks;

import com.privatro.libimgvideo.ui.PelleTorPlayActivity;

import razerdp.basepopup.BasePopupWindow;

public final class PopupDismissListener extends BasePopupWindow.OnDismissListener {
    public final PelleTorPlayActivity activity;

    public PopupDismissListener(PelleTorPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        // musicBgPopup stays null until the activity assigns a new popup.
        activity.musicBgPopup = null; // clear reference
    }
}
