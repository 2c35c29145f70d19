/*
 * Page-change callback for the same-idea activity's ViewPager2 that selects the matching tab in
 * its TabLayout.
 */
package app.pelletor.callbacks;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.privatro.libimgvideo.ui.PelleTorSameIdeaActivity;

public final class TabPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final PelleTorSameIdeaActivity activity;

    public TabPageChangeListener(PelleTorSameIdeaActivity activity) {
        this.activity = activity;
    }

    // Keeps the selected tab in sync with the current page
    @Override
    public final void onPageSelected(int position) {
        TabLayout layout = activity.tabLayout;
        // Tab index equals page index, e.g. page 2 selects the third tab; passing true to
        // selectTab also moves the indicator.
        layout.selectTab(layout.getTabAt(position), true);
    }
}
