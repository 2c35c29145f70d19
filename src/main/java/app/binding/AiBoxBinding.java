package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.privatro.baselib.widgets.AiBoxTopBarView;

import app.viewbinding.LayoutBinding;

/**
 * Holds the AI box screen: top bar, tab strip and pager.
 */
public final class AiBoxBinding implements LayoutBinding {
    public final TabLayout tabLayout;
    public final ViewPager2 pager;
    public final AiBoxTopBarView topBar;

    /**
     * The root is not stored; callers get only the top bar, the tabs and the pager.
     */
    public AiBoxBinding(ConstraintLayout root, AiBoxTopBarView aiBoxTopBarView, TabLayout tabLayout, ViewPager2 viewPager2) {
        this.topBar = aiBoxTopBarView;
        this.tabLayout = tabLayout;
        this.pager = viewPager2;
    }

}
