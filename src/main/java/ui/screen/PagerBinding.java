/*
 * Serves two layouts through one type: a ConstraintLayout page with tabs, three texts and a
 * ViewPager2, or a RelativeLayout page with an empty-state binding, a RecyclerView, a
 * SwipeRefreshLayout and a title-bar binding. Fields are typed broadly so both constructors can
 * fill them, and callers cast according to which constructor built the object.
 */
package ui.screen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.databinding.EmptyStateBinding;
import app.databinding.TitleBarBinding;

import androidx.viewbinding.ViewBinding;

public final class PagerBinding implements ViewBinding {
    private final View root;

    /**
     * A TabLayout from the first constructor or an EmptyStateBinding from the second.
     */
    public final Object headerView;

    public final ViewGroup rootLayout;

    public final View titleView;

    public final View subtitleView;

    /**
     * A TextView or a TitleBarBinding, depending on the constructor.
     */
    public final Object pagerView;

    public final View pageView;

    public PagerBinding(ConstraintLayout v, ConstraintLayout rootLayout, TabLayout headerView, TextView titleView, TextView subtitleView, TextView pagerView, ViewPager2 pageView) {
        this.root = v;
        this.rootLayout = rootLayout;
        this.headerView = headerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.pagerView = pagerView;
        this.pageView = pageView;
    }

    /**
     * Argument order differs from the first constructor: headerView comes before rootLayout here.
     */
    public PagerBinding(RelativeLayout v, EmptyStateBinding headerView, RelativeLayout rootLayout, RecyclerView titleView, SwipeRefreshLayout subtitleView, TitleBarBinding pagerView, View pageView) {
        this.root = v;
        this.headerView = headerView;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.pagerView = pagerView;
        this.pageView = pageView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
