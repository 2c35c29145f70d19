/*
 * Holds the root and seven child views of the picture-dance inspiration upload screen. They are
 * supplied once through the constructor and stay fixed. getRoot returns the root ConstraintLayout
 * for the screen to display, so the screen reads its views from these fields instead of looking
 * them up.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.privatro.baselib.widgets.AiBoxPointsView;

/**
 * The views of activity_ai_pic_dance_upload_inspiration that AiZaltaRelUploadInspirationActivity uses.
 */
public final class AiZaltaRelUploadInspirationBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * A custom widget from the base library, typed as such so callers can use its own methods
     * without casting.
     */
    public final AiBoxPointsView aiBoxPoints;
    public final ImageView imgFuncFrame;
    public final ImageView imgPageClose;
    public final ImageView zaltaRelHistory;
    public final TextView tvTitle;
    public final View viewClickUpload;
    public final View viewTopBar;

    /**
     * Stores the given views as they are, with no check; a missing view passed as null leaves its
     * field null.
     */
    public AiZaltaRelUploadInspirationBinding(ConstraintLayout rootView, AiBoxPointsView aiBoxPoints,
                                              ImageView imgFuncFrame, ImageView imgPageClose,
                                              ImageView zaltaRelHistory, TextView tvTitle,
                                              View viewClickUpload, View viewTopBar) {
        this.rootView = rootView;
        this.aiBoxPoints = aiBoxPoints;
        this.imgFuncFrame = imgFuncFrame;
        this.imgPageClose = imgPageClose;
        this.zaltaRelHistory = zaltaRelHistory;
        this.tvTitle = tvTitle;
        this.viewClickUpload = viewClickUpload;
        this.viewTopBar = viewTopBar;
    }

    /**
     * Returns the ConstraintLayout root, narrowing ViewBinding's View type.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
