/*
 * Holds the views of one layout as fields: a root ConstraintLayout, a top bar, a TabLayout and a
 * ViewPager2.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.privatro.baselib.widgets.AiBoxTopBarView;

import androidx.viewbinding.ViewBinding;

public final class AiBoxBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TabLayout tabLayout;
    public final ViewPager2 pager;
    public final AiBoxTopBarView topBar;

    /**
     * Keeps the root, the top bar, the tabs and the pager.
     */
    public AiBoxBinding(ConstraintLayout root, AiBoxTopBarView aiBoxTopBarView, TabLayout tabLayout, ViewPager2 viewPager2) {
        this.root = root;
        this.topBar = aiBoxTopBarView;
        this.tabLayout = tabLayout;
        this.pager = viewPager2;
    }

    /**
     * Returns the root passed first to the constructor, which the ViewBinding contract treats as
     * the layout's outermost view.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
