/*
 * Click listener that forwards any click to its popup's dismiss, so FolderPopupWindow's guarded,
 * deferred dismissal applies.
 */
package photoselect.popup;

import android.view.View;

 public final class PopupDismissClickListener implements View.OnClickListener {

     public final FolderPopupWindow popupWindow;

    public PopupDismissClickListener(FolderPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View v) {
        this.popupWindow.dismiss();
    }

}
