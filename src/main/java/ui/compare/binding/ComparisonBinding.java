/*
 * Holds the views of a comparison screen, with a comparison image, top bar and title text, so they
 * can be reached without looking them up. All references are final and set once by the
 * constructor, and getRoot returns the layout that was passed first.
 */
package ui.compare.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.baselib.widgets.AiBoxTopBarView;
import com.privatro.baselib.widgets.AiComparisonImageView;

import androidx.viewbinding.ViewBinding;

//把各种UI元素按照对应关系组织成一个类
public final class ComparisonBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Each field holds exactly the view passed to the constructor and is never reassigned.
     */
    public final AiComparisonImageView comparisonImage;

    public final AiBoxTopBarView topBar;

    public final TextView titleText;

    /**
     * The root layout passed first is kept as the binding root.
     */
    public ComparisonBinding(ConstraintLayout rootView,
                             AiComparisonImageView comparisonImage,
                             AiBoxTopBarView topBar,
                             TextView titleText) {
        this.rootView = rootView;
        this.comparisonImage = comparisonImage;
        this.topBar = topBar;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
