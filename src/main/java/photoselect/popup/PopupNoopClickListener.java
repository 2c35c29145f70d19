/*
 * Click listener that ignores the popup it is given and does nothing on click.
 */
package photoselect.popup;

import android.view.View;

public final class PopupNoopClickListener implements View.OnClickListener {
    public PopupNoopClickListener(FolderPopupWindow popupWindow) {
    }

    @Override
    public final void onClick(View v) {
    }
}
