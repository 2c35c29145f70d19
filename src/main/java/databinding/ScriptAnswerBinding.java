/*
 * Holds forty-five views of one answer screen as public final fields, each assigned once in the
 * constructor from a view the caller has already found. The class does no lookup and no checks, so
 * the caller must find every view and pass it in declaration order. Among the parameters are
 * fifteen TextViews, seven ImageViews, six ConstraintLayouts besides the root and four
 * LinearLayouts, so a misordered argument of the same type compiles and silently binds the wrong
 * view.
 */
package databinding;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.widgets.AiBoxPointsView;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;
import com.privatro.metasearchaichat.widgets.AiBoxBellaRioSelectWidget;
import com.privatro.metasearchaichat.widgets.AiBoxPersonSelectWidget;
import com.privatro.metasearchaichat.widgets.AiBoxSecondLevelToolbar;
import z2.a_2;

/**
 * Views of one inflated layout, as its caller binds them by hand.
 */
public final class ScriptAnswerBinding implements a_2 {

    /**
     * Final like every field here, so a binding cannot be pointed at another view tree after
     * construction.
     */
    public final ConstraintLayout root;

    public final AiBoxBellaRioSelectWidget bellaRioSelectWidget;

    public final AiBoxPersonSelectWidget personSelectWidget;

    public final AiBoxPointsView pointsView;

    public final AiBoxSecondLevelToolbar toolbar;

    public final ImageView likeButton;

    public final ImageView reportButton;

    public final ImageView dislikeButton;

    /**
     * A CheckBox keeps its own checked state. A listener set with setOnCheckedChangeListener also
     * fires when code changes that state, so code that sets it programmatically may have to detach
     * the listener first.
     */
    public final CheckBox abbreviatedCheckBox;

    /**
     * Changing the visibility of this or any of the other ConstraintLayout sections affects its
     * whole subtree at once.
     */
    public final ConstraintLayout abbreviationContainer;

    public final ConstraintLayout panelToggleContainer;

    public final ConstraintLayout pictureSizeSection;

    public final ConstraintLayout videoStyleSection;

    public final ConstraintLayout captionSection;

    public final LinearLayout questionLayout;

    public final ConstraintLayout answerActionsLayout;

    public final AiBoxPrinterEditText scriptEditText;

    public final ImageView expandArrow;

    public final ImageView headerIcon;

    public final ImageView scrollToBottomButton;

    public final LottieAnimationView loadingAnimation;

    public final ImageView terminateIcon;

    /**
     * retryButton, rewriteButton and terminateButton are LinearLayouts, not Buttons, so a click
     * listener goes on the layout itself. A tap on a child view reaches it only when that child is
     * not clickable.
     */
    public final LinearLayout retryButton;

    public final LinearLayout rewriteButton;

    public final LinearLayout terminateButton;

    /**
     * pictureSizeRecyclerView and videoStyleRecyclerView are independent lists; each needs its own
     * adapter and layout manager before it shows items.
     */
    public final RecyclerView pictureSizeRecyclerView;

    public final RecyclerView videoStyleRecyclerView;

    public final RelativeLayout expandToggleLayout;

    /**
     * One of two scroll containers held here, the other being the plain ScrollView
     * answerScrollView; each allows only one direct child and scrolls separately.
     */
    public final NestedScrollView contentScrollView;

    public final ScrollView answerScrollView;

    public final TextView abbreviationTipText;

    public final TextView hintText;

    public final TextView wordCountText;

    public final TextView tipText;

    public final TextView startVideoButton;

    public final TextView clearButton;

    public final TextView autoStartText;

    public final TextView copyButton;

    public final TextView startTipText;

    public final TextView styleText;

    public final TextView deductPointsText;

    public final TextView expandText;

    public final TextView terminateText;

    public final TextView captionConfigText;

    public final TextView bottomText;

    /**
     * Stores the arguments in declaration order, with no check beyond Java's static types. A null
     * argument leaves a null field that fails only when it is first used.
     */
    public ScriptAnswerBinding(ConstraintLayout root, AiBoxBellaRioSelectWidget bellaRioSelectWidget, AiBoxPersonSelectWidget personSelectWidget, AiBoxPointsView pointsView, AiBoxSecondLevelToolbar toolbar, ImageView likeButton, ImageView reportButton, ImageView dislikeButton, CheckBox abbreviatedCheckBox, ConstraintLayout abbreviationContainer, ConstraintLayout panelToggleContainer, ConstraintLayout pictureSizeSection, ConstraintLayout videoStyleSection, ConstraintLayout captionSection, LinearLayout questionLayout, ConstraintLayout answerActionsLayout, AiBoxPrinterEditText scriptEditText, ImageView expandArrow, ImageView headerIcon, ImageView scrollToBottomButton, LottieAnimationView loadingAnimation, ImageView terminateIcon, LinearLayout retryButton, LinearLayout rewriteButton, LinearLayout terminateButton, RecyclerView pictureSizeRecyclerView, RecyclerView videoStyleRecyclerView, RelativeLayout expandToggleLayout, NestedScrollView contentScrollView, ScrollView answerScrollView, TextView abbreviationTipText, TextView hintText, TextView wordCountText, TextView tipText, TextView startVideoButton, TextView clearButton, TextView autoStartText, TextView copyButton, TextView startTipText, TextView styleText, TextView deductPointsText, TextView expandText, TextView terminateText, TextView captionConfigText, TextView bottomText) {
        this.root = root;
        this.bellaRioSelectWidget = bellaRioSelectWidget;
        this.personSelectWidget = personSelectWidget;
        this.pointsView = pointsView;
        this.toolbar = toolbar;
        this.likeButton = likeButton;
        this.reportButton = reportButton;
        this.dislikeButton = dislikeButton;
        this.abbreviatedCheckBox = abbreviatedCheckBox;
        this.abbreviationContainer = abbreviationContainer;
        this.panelToggleContainer = panelToggleContainer;
        this.pictureSizeSection = pictureSizeSection;
        this.videoStyleSection = videoStyleSection;
        this.captionSection = captionSection;
        this.questionLayout = questionLayout;
        this.answerActionsLayout = answerActionsLayout;
        this.scriptEditText = scriptEditText;
        this.expandArrow = expandArrow;
        this.headerIcon = headerIcon;
        this.scrollToBottomButton = scrollToBottomButton;
        this.loadingAnimation = loadingAnimation;
        this.terminateIcon = terminateIcon;
        this.retryButton = retryButton;
        this.rewriteButton = rewriteButton;
        this.terminateButton = terminateButton;
        this.pictureSizeRecyclerView = pictureSizeRecyclerView;
        this.videoStyleRecyclerView = videoStyleRecyclerView;
        this.expandToggleLayout = expandToggleLayout;
        this.contentScrollView = contentScrollView;
        this.answerScrollView = answerScrollView;
        this.abbreviationTipText = abbreviationTipText;
        this.hintText = hintText;
        this.wordCountText = wordCountText;
        this.tipText = tipText;
        this.startVideoButton = startVideoButton;
        this.clearButton = clearButton;
        this.autoStartText = autoStartText;
        this.copyButton = copyButton;
        this.startTipText = startTipText;
        this.styleText = styleText;
        this.deductPointsText = deductPointsText;
        this.expandText = expandText;
        this.terminateText = terminateText;
        this.captionConfigText = captionConfigText;
        this.bottomText = bottomText;
    }

}
