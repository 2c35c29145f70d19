/*
 * Keeps the history screen's tab row in step with the pager by selecting the tab at the same index
 * whenever a page is selected.
 */
package com.privatro.metasearchaichat.ui;

import androidx.viewpager2.widget.ViewPager2;

public final class DeepAiHistoryPageListener extends ViewPager2.OnPageChangeCallback {
    public final DeepAiHistoryPagerActivity activity;


    public DeepAiHistoryPageListener(DeepAiHistoryPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        activity.tabLayout.selectTab(activity.tabLayout.getTabAt(position), true);
    }

}
