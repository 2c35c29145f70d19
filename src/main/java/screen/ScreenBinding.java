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

    public final AiBoxBellaRioSelectWidget bgmWidget;

    public final AiBoxPointsView pointsView;

    public final AiBoxTopBarView topBarView;

    public final AiBoxVideoView aiVideoView;

    public final ConstraintLayout toolRow1;

    public final ConstraintLayout placeholderLayout;

    public final FrameLayout containerView;

    public final ImageView coverImageView;

    public final LinearLayoutCompat toolRowA;

    public final LinearLayoutCompat toolRowB;

    public final LinearLayoutCompat toolRow3;

    public final LinearLayoutCompat toolRowD;

    public final RecyclerView listView;

    public final TextView textA;

    public final TextView generateButton;

    public final TextView regenerateFrameButton;

    public final TextView statusText;

    public final TextView descriptionHint;

    public final TextView frameDescriptionText;

    public final TextView textB;

    public final TextView backButton;

    public final TextView actionButton;

    public final TextView selectPictureButton;

    public ScreenBinding(ConstraintLayout root, AiBoxBellaRioSelectWidget bgmWidget, AiBoxPointsView pointsView, AiBoxTopBarView topBarView, AiBoxVideoView aiVideoView, ConstraintLayout toolRow1, ConstraintLayout placeholderLayout, FrameLayout containerView, ImageView coverImageView, LinearLayoutCompat toolRowA, LinearLayoutCompat toolRowB, LinearLayoutCompat toolRow3, LinearLayoutCompat toolRowD, RecyclerView listView, TextView textA, TextView generateButton, TextView regenerateFrameButton, TextView statusText, TextView descriptionHint, TextView frameDescriptionText, TextView textB, TextView backButton, TextView actionButton, TextView selectPictureButton) {
        this.bgmWidget = bgmWidget;
        this.pointsView = pointsView;
        this.topBarView = topBarView;
        this.aiVideoView = aiVideoView;
        this.toolRow1 = toolRow1;
        this.placeholderLayout = placeholderLayout;
        this.containerView = containerView;
        this.coverImageView = coverImageView;
        this.toolRowA = toolRowA;
        this.toolRowB = toolRowB;
        this.toolRow3 = toolRow3;
        this.toolRowD = toolRowD;
        this.listView = listView;
        this.textA = textA;
        this.generateButton = generateButton;
        this.regenerateFrameButton = regenerateFrameButton;
        this.statusText = statusText;
        this.descriptionHint = descriptionHint;
        this.frameDescriptionText = frameDescriptionText;
        this.textB = textB;
        this.backButton = backButton;
        this.actionButton = actionButton;
        this.selectPictureButton = selectPictureButton;
    }

}
