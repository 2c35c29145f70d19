/*
 * Stores twelve views of one step as public final fields, set once by the constructor, and exposes
 * the root through ViewBinding so generic code can reach it. The class finds no views itself; the
 * caller supplies each one in parameter order.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;

/**
 * View binding of the guide's engine step (app.guide.GuideLoadEngineFragment builds it in
 * createView): the typed intro, the two model options with select-all, and start / skip.
 */
public final class InputFocusHost implements ViewBinding {
    public final ConstraintLayout root;
    public final AiBoxPrinterEditText printText;
    public final ConstraintLayout optionOneLayout;
    public final ConstraintLayout optionTwoLayout;
    public final ImageView checkIcon;
    public final LinearLayout actionsPanel;
    public final LinearLayout optionsPanel;
    public final LottieAnimationView lottieView;
    /**
     * A NestedScrollView holds one direct child, and calls such as smoothScrollTo or fullScroll on
     * this field scroll that child.
     */
    public final NestedScrollView scrollView;
    public final TextView startButton;
    public final TextView selectAllButton;
    public final TextView skipButton;

    /**
     * The two LinearLayouts come in the order actions then options, and the last three TextViews
     * in the order start, select-all, skip. Both groups share a type, so swapped arguments compile
     * without error.
     */
    public InputFocusHost(ConstraintLayout root, AiBoxPrinterEditText printText, ConstraintLayout optionOneLayout,
            ConstraintLayout optionTwoLayout, ImageView checkIcon, LinearLayout actionsPanel, LinearLayout optionsPanel,
            LottieAnimationView lottieView, NestedScrollView scrollView, TextView startButton, TextView selectAllButton,
            TextView skipButton) {
        this.root = root;
        this.printText = printText;
        this.optionOneLayout = optionOneLayout;
        this.optionTwoLayout = optionTwoLayout;
        this.checkIcon = checkIcon;
        this.actionsPanel = actionsPanel;
        this.optionsPanel = optionsPanel;
        this.lottieView = lottieView;
        this.scrollView = scrollView;
        this.startButton = startButton;
        this.selectAllButton = selectAllButton;
        this.skipButton = skipButton;
    }

    /**
     * Typed as View per ViewBinding; the root field gives the same object as ConstraintLayout.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
