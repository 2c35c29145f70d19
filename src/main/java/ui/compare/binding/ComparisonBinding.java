package ui.compare.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.baselib.widgets.AiBoxTopBarView;
import com.privatro.baselib.widgets.AiComparisonImageView;

import androidx.viewbinding.ViewBinding;

//把各种UI元素按照对应关系组织成一个类
public final class ComparisonBinding implements ViewBinding {
    public final AiComparisonImageView comparisonImage;

    public final AiBoxTopBarView topBar;

    public final TextView titleText;

    /**
     * The root layout is accepted but not kept; only the three child views are reachable from this
     * binding.
     */
    public ComparisonBinding(ConstraintLayout rootView,
                             AiComparisonImageView comparisonImage,
                             AiBoxTopBarView topBar,
                             TextView titleText) {
        this.comparisonImage = comparisonImage;
        this.topBar = topBar;
        this.titleText = titleText;
    }
}
