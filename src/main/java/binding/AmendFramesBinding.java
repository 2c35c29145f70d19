/*
 * Holds nine views that the caller has already found in its inflated layout and passed in. Nothing
 * here inflates or looks views up.
 */
package binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.privatro.baselib.widgets.AiBoxPointsView;
import z2.a_2;

/**
 * Views of one inflated layout, as its caller binds them by hand.
 */
public final class AmendFramesBinding implements a_2 {

    public final AiBoxPointsView pointsView;

    public final ImageView backButton;

    public final LinearLayout generateButton;

    public final RecyclerView recyclerView;

    public final TextView storyboardText;

    public final TextView hintText;

    public final TextView tipText;

    public final TextView titleText;

    public final TextView confirmButton;

    /**
     * Arguments must come in exactly this order. Five of them are TextViews, so swapping two of
     * those would still compile but would bind the wrong views.
     */
    public AmendFramesBinding(ConstraintLayout inflate, AiBoxPointsView pointsView, ImageView backButton, LinearLayout generateButton, RecyclerView recyclerView, TextView storyboardText, TextView hintText, TextView tipText, TextView titleText, TextView confirmButton) {
        this.pointsView = pointsView;
        this.backButton = backButton;
        this.generateButton = generateButton;
        this.recyclerView = recyclerView;
        this.storyboardText = storyboardText;
        this.hintText = hintText;
        this.tipText = tipText;
        this.titleText = titleText;
        this.confirmButton = confirmButton;
    }

}
