/*
 * Adapts the RiskWordLoader list callback to the preview activity. Each dispatched list of
 * selected media, with its flag, is passed unchanged to PhotoPreviewActivity.onMediaSelected for
 * the host listener's activity.
 */
package app.photopick;

import com.privatro.metasearchaichat.ui.RiskWordLoader;
import com.lanvanor.basetoolslibrary.photoselect.entity.LocalMedia;

import java.util.ArrayList;

public final class PhotoSelectForwarder extends RiskWordLoader {
    public final PreviewHostListener host;

    public PhotoSelectForwarder(PreviewHostListener previewHostListener) {
        this.host = previewHostListener;
    }

    @Override
    public final void dispatchList(ArrayList<LocalMedia> selectedMedias, boolean b) {
        PhotoPreviewActivity.onMediaSelected(this.host.host, selectedMedias, b);
    }
}
