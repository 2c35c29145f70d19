/*
 * A frame view that pairs a TabLayout with a ViewPager2 and keeps the two in step in both
 * directions. Selecting a tab colors its custom title, shows its indicator and moves the pager; a
 * page change selects the matching tab through TabPageChangeListener. The constructor creates the
 * tab listener before inflating, attaches both listeners only after the two required children are
 * found, and otherwise throws with the first missing ID. The height, the scroll callback and the
 * presenter are only stored by their setters.
 */
package com.privatro.metasearchaichat.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import ui.screen.TabPagerBinding;

import com.google.android.material.tabs.TabLayout;
import com.privatro.baselib.entities.InspirationBean;
import com.privatro.baselib.net.Contact;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.adapters.VideoFragmentPagerAdapter;

import java.util.List;

import app.download.TabSelectedListener;

import common.ContextHolder;

import views.ViewFinder;

public class AiBoxIdeaBaseWidget extends FrameLayout {

    /**
     * Captures the tab layout when it is constructed, so it has to be created after the tabLayout
     * field is assigned; created earlier it would hold null.
     */
    public static final class TabPageChangeListener extends ViewPager2.OnPageChangeCallback {
        public final TabLayout tabLayout;

        public TabPageChangeListener(AiBoxIdeaBaseWidget view) {
            this.tabLayout = view.tabLayout;
        }

        @Override
        public final void onPageSelected(int position) {
            // When this changes the selected tab, the tab listener's onTabSelected also runs and
            // calls setCurrentItem with the same position.
            tabLayout.selectTab(tabLayout.getTabAt(position), true);
        }

    }

    public final Context context;
    /**
     * Only stored by setParentHeight; no shown code reads it.
     */
    public int parentHeight;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public VideoFragmentPagerAdapter adapter;
    public List<InspirationBean> ideas;
    public Contact.IdeaHintScrollCallBack scrollCallback;
    public FragmentManager fragmentManager;
    public Lifecycle lifecycle;
    public com.privatro.baselib.base.BasePresenter presenter;

    public TabPagerBinding binding;

    public AiBoxIdeaBaseWidget(Context context) {
        this(context, null);
    }

    public AiBoxIdeaBaseWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiBoxIdeaBaseWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = ContextHolder.unwrap(context);
        Handler handler = new Handler(Looper.getMainLooper());
        // The anonymous listener reads the viewPager field when a tab is selected, not when it is
        // created, so building it before that field is set is harmless.
        final TabSelectedListener tabSelectedListener = new TabSelectedListener() {
            @Override
            public final void onTabSelected(TabLayout.Tab tab) {
                // Every tab needs a custom view that contains tv_tab_title and v_indicator, or
                // these lookups and the calls that follow fail.
                View parent = tab.getCustomView();
                TextView title = parent.findViewById(R.id.tv_tab_title);
                View indicator = parent.findViewById(R.id.v_indicator);
                title.setTextColor(AiBoxIdeaBaseWidget.this.context.getColor(R.color.color_fefc8e));
                indicator.setVisibility(VISIBLE);

                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public final void onTabUnselected(TabLayout.Tab tab) {
                // Mirrors the selection branch: it hides the indicator and restores the resting
                // title color, so exactly one tab looks selected.
                View parent = tab.getCustomView();
                TextView title = parent.findViewById(R.id.tv_tab_title);
                View indicator = parent.findViewById(R.id.v_indicator);
                indicator.setVisibility(GONE);

                title.setTextColor(AiBoxIdeaBaseWidget.this.context.getColor(R.color.color_f6eae3));
            }
        };
        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        View root = layoutInflater.inflate(R.layout.widget_tab_pager, this, false);

        // Tracks the ID being looked up, so the exception names tab_layout or view_pager,
        // whichever is missing first.
        int id;
        missingId:
        {
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewFinder.find(id, root);
            if (tabLayout != null) {
                id = R.id.view_pager;
                ViewPager2 viewPager2 = ViewFinder.find(id, root);
                if (viewPager2 != null) {
                    // The cast requires the inflated root to be a ConstraintLayout, otherwise it
                    // throws ClassCastException.
                    binding = new TabPagerBinding((ConstraintLayout) root, tabLayout, viewPager2);
                    this.tabLayout = tabLayout;
                    this.viewPager = viewPager2;

                    // The listeners are attached only after both fields are assigned, so neither
                    // callback can run against a null tab layout or pager.
                    tabLayout.addOnTabSelectedListener(tabSelectedListener);
                    TabPageChangeListener pageChangeCallback = new TabPageChangeListener(this);
                    viewPager.registerOnPageChangeCallback(pageChangeCallback);

                    addView(binding.getRoot());
                    return;
                }
            }
            break missingId;
        }
        String resName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    public void setIdeaHintScrollCallBack(Contact.IdeaHintScrollCallBack scrollCallback) {
        // Only stored by this setter; no shown code invokes the callback.
        this.scrollCallback = scrollCallback;
    }

    public void setParentHeight(int parentHeight) {
        this.parentHeight = parentHeight;
    }

    /** The host page's presenter, which the inspirations are loaded through. */
    public void setPresenter(com.privatro.baselib.base.BasePresenter presenter) {
        this.presenter = presenter;
    }

}
