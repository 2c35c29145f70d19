/*
 * Keeps views that the caller has already found and passes in; it inflates and looks up nothing
 * itself, so each field is exactly what was given.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.privatro.metasearchaichat.widgets.AiBoxBellaRioSelectWidget;
import z2.a_2;

/**
 * Views of one inflated layout, as its caller binds them by hand.
 */
public final class ActivityAiChangeBoardListBinding implements a_2 {

    public final AiBoxBellaRioSelectWidget widget;

    public final ConstraintLayout contentLayout;

    public final ConstraintLayout emptyLayout;

    public final ImageView backImage;

    public final RecyclerView boardList;

    public final TextView submitText;

    public final TextView emptyBackText;

    /**
     * Two ConstraintLayouts and two TextViews sit side by side in the arguments, so swapping a
     * pair still compiles and silently mixes up the fields.
     */
    public ActivityAiChangeBoardListBinding(ConstraintLayout root, AiBoxBellaRioSelectWidget widget, ConstraintLayout contentLayout, ConstraintLayout emptyLayout, ImageView backImage, RecyclerView boardList, TextView submitText, TextView emptyBackText) {
        this.widget = widget;
        this.contentLayout = contentLayout;
        this.emptyLayout = emptyLayout;
        this.backImage = backImage;
        this.boardList = boardList;
        this.submitText = submitText;
        this.emptyBackText = emptyBackText;
    }

}
