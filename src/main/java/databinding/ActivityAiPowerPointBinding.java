/*
 * Stores five views a caller passes in, each in a final field: two constraint layouts, a frame
 * layout and two image views. root and rootLayout are filled from separate arguments, and getRoot
 * returns root only, so rootLayout is reached through its field even when both arguments are the
 * same view.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the layout that AiPowerPointActivity inflates, as it finds them.
 */
public final class ActivityAiPowerPointBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout rootLayout;
    public final FrameLayout frameContainer;
    public final ImageView imgMusicHistory;
    public final ImageView imgPageClose;

    public ActivityAiPowerPointBinding(ConstraintLayout root, ConstraintLayout rootLayout, FrameLayout frameContainer, ImageView imgMusicHistory, ImageView imgPageClose) {
        this.root = root;
        this.rootLayout = rootLayout;
        this.frameContainer = frameContainer;
        this.imgMusicHistory = imgMusicHistory;
        this.imgPageClose = imgPageClose;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}

