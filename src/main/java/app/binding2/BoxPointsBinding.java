/*
 * Groups the views of a box-points layout into fields so callers can reach them without looking
 * them up; getRoot hands back the outer ConstraintLayout.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.baselib.widgets.AiBoxPointsView;
import com.privatro.baselib.widgets.AiComparisonImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the box-points views under shorter names.
 */
public final class BoxPointsBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public BoxPointsBinding(@NonNull ConstraintLayout constraintLayout,
                            @NonNull AiComparisonImageView imgVideoDetailImgTarget,
                            @NonNull AiBoxPointsView imgVideoDetailPtsView,
                            @NonNull TextView imgVideoFunctionPtsCard,
                            @NonNull View view) {
        this.rootView = constraintLayout;
        this.comparisonImage = imgVideoDetailImgTarget;
        this.boxPointsView = imgVideoDetailPtsView;
        this.label = imgVideoFunctionPtsCard;
        this.overlay = view;
    }


    @NonNull
    public final AiComparisonImageView comparisonImage;

    @NonNull
    public final AiBoxPointsView boxPointsView;

    @NonNull
    public final TextView label;

    @NonNull
    public final View overlay;

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
