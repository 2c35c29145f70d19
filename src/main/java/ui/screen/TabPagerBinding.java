/*
 * Keeps only the ConstraintLayout passed first, returned by getRoot; the TabLayout and ViewPager2
 * must be found through that root.
 */
package ui.screen;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabPagerBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public TabPagerBinding(ConstraintLayout v, TabLayout tabLayout, ViewPager2 viewPager) {
        this.rootLayout = v;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
