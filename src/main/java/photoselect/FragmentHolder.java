/*
 * Keeps the given PhotoSelectController as a camera select dialog dismiss listener.
 */
package photoselect;

import photoselect.popup.CameraSelectDialog;

public final class FragmentHolder implements CameraSelectDialog.DialogDismissListener {
    public FragmentHolder(PhotoSelectController host) {
        this.host = host;
    }

    public final PhotoSelectController host;
}
