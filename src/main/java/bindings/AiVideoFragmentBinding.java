/*
 * Stores the AI video page's views as final fields passed in by the fragment. touchLayout has no
 * parameter of its own and is set to the root, so it and rootLayout name the same object.
 * contentLayout is a separate argument, so it equals the root only when the caller passes the root
 * there.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;
import com.privatro.metasearchaichat.widgets.AiBoxIdeaBaseWidget;
import z2.a_2;

/**
 * Views of the AI video page as AiVideoFragment binds them by hand; its root also serves as
 * contentLayout and touchLayout.
 */
public final class AiVideoFragmentBinding implements a_2 {

    public final ConstraintLayout rootLayout;

    public final AiBoxIdeaBaseWidget ideaWidget;

    public final ConstraintLayout inputBoard;

    public final AiBoxPrinterEditText inputEditText;

    public final Group hintGroup;

    public final ImageView arrowIcon;

    public final LottieAnimationView scrollHintAnim;

    public final LinearLayout clearLayout;

    /**
     * contentLayout comes from its own argument and is not derived from rootLayout.
     */
    public final ConstraintLayout contentLayout;

    public final ConstraintLayout touchLayout;

    public final TextView continueButton;

    public final TextView sendButton;

    public final TextView counterText;

    public final TextView tipText;

    public final TextView expandView;

    public final TextView hotButton;

    public final View ideaToggleView;

    public final View spacerView;

    /**
     * Seventeen arguments, and none of them is for touchLayout. The six TextViews in a row and the
     * two trailing Views must be passed in this order, because a swap compiles but binds the wrong
     * view.
     */
    public AiVideoFragmentBinding(ConstraintLayout rootLayout, AiBoxIdeaBaseWidget ideaWidget, ConstraintLayout inputBoard, AiBoxPrinterEditText inputEditText, Group hintGroup, ImageView arrowIcon, LottieAnimationView scrollHintAnim, LinearLayout clearLayout, ConstraintLayout contentLayout, TextView continueButton, TextView sendButton, TextView counterText, TextView tipText, TextView expandView, TextView hotButton, View ideaToggleView, View spacerView) {
        this.rootLayout = rootLayout;
        this.ideaWidget = ideaWidget;
        this.inputBoard = inputBoard;
        this.inputEditText = inputEditText;
        this.hintGroup = hintGroup;
        this.arrowIcon = arrowIcon;
        this.scrollHintAnim = scrollHintAnim;
        this.clearLayout = clearLayout;
        this.contentLayout = contentLayout;
        // Since this is the root itself, a touch listener set through touchLayout replaces one set
        // through rootLayout, and the reverse.
        this.touchLayout = rootLayout;
        this.continueButton = continueButton;
        this.sendButton = sendButton;
        this.counterText = counterText;
        this.tipText = tipText;
        this.expandView = expandView;
        this.hotButton = hotButton;
        this.ideaToggleView = ideaToggleView;
        this.spacerView = spacerView;
    }

    /**
     * Returns rootLayout, which is also touchLayout.
     */
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

}
