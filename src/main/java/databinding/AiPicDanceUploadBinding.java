/*
 * Stores five caller-supplied views as final fields: a root constraint layout, a frame container,
 * close and history image views and a title text view. getRoot returns rootLayout.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of layout that AiZaltaRelUploadActivity.java reads. */
public final class AiPicDanceUploadBinding {
    public final ConstraintLayout rootLayout;

    public final FrameLayout frameContainer;

    public final ImageView closeButton;

    public final ImageView historyButton;

    public final TextView titleView;

    /**
     * Arguments are bound by position; the two ImageView parameters can be swapped without a
     * compile error.
     */
    public AiPicDanceUploadBinding(ConstraintLayout rootLayout, FrameLayout frameContainer, ImageView closeButton, ImageView historyButton, TextView titleView) {
        this.rootLayout = rootLayout;
        this.frameContainer = frameContainer;
        this.closeButton = closeButton;
        this.historyButton = historyButton;
        this.titleView = titleView;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
