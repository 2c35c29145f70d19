/*
 * One binding type for three layouts, each with its own constructor that stamps state with 0, 1 or
 * 2. Fields are typed as View where the layouts put different widgets in the same slot, so callers
 * check state before casting.
 */
package ui.screen;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;

import androidx.viewbinding.ViewBinding;

public final class StateBinding implements ViewBinding {
    /**
     * 0 for the ViewPager2 layout, 2 for the Group and ProgressBar layout, 1 for the printer-edit
     * and Lottie layout.
     */
    public final int state;

    public final ConstraintLayout rootLayout;

    public final View iconView;

    /**
     * A LinearLayout, a Group or a CheckBox for state 0, 2 or 1.
     */
    public final View rightView;

    public final View leftView;

    public final View middleView;

    public final LinearLayout stateLayout;

    /**
     * A LinearLayout for state 0, a ProgressBar for state 2 or a LottieAnimationView for state 1.
     */
    public final View progressView;

    /**
     * A ViewPager2 when state is 0, otherwise a TextView.
     */
    public final View titleView;

    public final View subtitleView;

    public final ConstraintLayout bottomLayout;

    /**
     * Here bottomLayout is the second argument; the other two constructors take it last or sixth.
     */
    public StateBinding(ConstraintLayout v, ConstraintLayout bottomLayout, ImageView iconView, ImageView leftView, LinearLayout stateLayout, LinearLayout rightView, LinearLayout middleView, LinearLayout progressView, ViewPager2 titleView, View subtitleView) {
        state = 0;
        this.rootLayout = v;
        this.bottomLayout = bottomLayout;
        this.iconView = iconView;
        this.leftView = leftView;
        this.stateLayout = stateLayout;
        this.rightView = rightView;
        this.middleView = middleView;
        this.progressView = progressView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public final ConstraintLayout getRoot() {
        // Every branch returns the same root, so state never changes which view is the root.
        switch (state) {
            case 0:
                return rootLayout;
            case 1:
                return rootLayout;
            default:
                return rootLayout;
        }
    }

    /**
     * Positions differ from the other constructors: the Group third in the list goes to rightView,
     * and bottomLayout comes last.
     */
    public StateBinding(ConstraintLayout v, ImageView iconView, Group rightView, ImageView leftView, ImageView middleView, LinearLayout stateLayout, ProgressBar progressView, TextView titleView, TextView subtitleView, ConstraintLayout bottomLayout) {
        state = 2;
        this.rootLayout = v;
        this.iconView = iconView;
        this.rightView = rightView;
        this.leftView = leftView;
        this.middleView = middleView;
        this.stateLayout = stateLayout;
        this.progressView = progressView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.bottomLayout = bottomLayout;
    }

    /**
     * The three CheckBoxes fill leftView, rightView and middleView in that argument order.
     */
    public StateBinding(ConstraintLayout v, AiBoxPrinterEditText iconView, CheckBox leftView, CheckBox rightView, CheckBox middleView, ConstraintLayout bottomLayout, LinearLayout stateLayout, LottieAnimationView progressView, TextView titleView, TextView subtitleView) {
        state = 1;
        this.rootLayout = v;
        this.iconView = iconView;
        this.leftView = leftView;
        this.rightView = rightView;
        this.middleView = middleView;
        this.bottomLayout = bottomLayout;
        this.stateLayout = stateLayout;
        this.progressView = progressView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
