/*
 * Holds twenty-three views of one screen in final fields, each set from the constructor argument
 * of the same name; it implements a_2 and defines no methods. Nothing here looks a view up, so the
 * caller must find every view before building it.
 */
package screen;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.privatro.baselib.widgets.AiBoxPointsView;
import com.privatro.baselib.widgets.AiBoxTopBarView;
import com.privatro.baselib.widgets.AiBoxVideoView;
import com.privatro.metasearchaichat.widgets.AiBoxBellaRioSelectWidget;
import z2.a_2;

/**
 * Views of one inflated layout, as its caller binds them by hand.
 */
public final class ScreenBinding implements a_2 {

    public final AiBoxBellaRioSelectWidget bellaRioWidget;

    public final AiBoxPointsView pointsView;

    public final AiBoxTopBarView topBar;

    public final AiBoxVideoView videoView;

    /**
     * The ConstraintLayout fields come in parameter order, toolRow1 and then placeholderLayout,
     * right after the four custom widgets.
     */
    public final ConstraintLayout toolRow1;

    public final ConstraintLayout placeholderLayout;

    public final FrameLayout containerView;

    public final ImageView coverImage;

    /**
     * The four LinearLayoutCompat parameters run uploadingLayout, uploadFailedLayout, toolRow3,
     * violationLayout; since they share one type, a swapped pair compiles yet binds the wrong row.
     */
    public final LinearLayoutCompat uploadingLayout;

    public final LinearLayoutCompat uploadFailedLayout;

    public final LinearLayoutCompat toolRow3;

    public final LinearLayoutCompat violationLayout;

    public final RecyclerView recyclerView;

    /**
     * Ten TextView fields follow, from textA to selectPictureButton; backButton and actionButton
     * are TextViews rather than image views, so they take text calls.
     */
    public final TextView textA;

    public final TextView generateButton;

    public final TextView regenerateFrameButton;

    public final TextView statusText;

    public final TextView descriptionHint;

    public final TextView frameDescriptionText;

    public final TextView violationText;

    public final TextView backButton;

    public final TextView actionButton;

    public final TextView selectPictureButton;

    /**
     * Arguments are copied in the order given with no checks, so a null argument leaves its field
     * null for whoever reads it later.
     */
    public ScreenBinding(ConstraintLayout root, AiBoxBellaRioSelectWidget bellaRioWidget, AiBoxPointsView pointsView, AiBoxTopBarView topBar, AiBoxVideoView videoView, ConstraintLayout toolRow1, ConstraintLayout placeholderLayout, FrameLayout containerView, ImageView coverImage, LinearLayoutCompat uploadingLayout, LinearLayoutCompat uploadFailedLayout, LinearLayoutCompat toolRow3, LinearLayoutCompat violationLayout, RecyclerView recyclerView, TextView textA, TextView generateButton, TextView regenerateFrameButton, TextView statusText, TextView descriptionHint, TextView frameDescriptionText, TextView violationText, TextView backButton, TextView actionButton, TextView selectPictureButton) {
        this.bellaRioWidget = bellaRioWidget;
        this.pointsView = pointsView;
        this.topBar = topBar;
        this.videoView = videoView;
        this.toolRow1 = toolRow1;
        this.placeholderLayout = placeholderLayout;
        this.containerView = containerView;
        this.coverImage = coverImage;
        this.uploadingLayout = uploadingLayout;
        this.uploadFailedLayout = uploadFailedLayout;
        this.toolRow3 = toolRow3;
        this.violationLayout = violationLayout;
        this.recyclerView = recyclerView;
        this.textA = textA;
        this.generateButton = generateButton;
        this.regenerateFrameButton = regenerateFrameButton;
        this.statusText = statusText;
        this.descriptionHint = descriptionHint;
        this.frameDescriptionText = frameDescriptionText;
        this.violationText = violationText;
        this.backButton = backButton;
        this.actionButton = actionButton;
        this.selectPictureButton = selectPictureButton;
    }

}
