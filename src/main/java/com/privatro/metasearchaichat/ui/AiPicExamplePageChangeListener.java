/*
 * Keeps the example detail activity's position field in step with its ViewPager2, writing the
 * index each time a page becomes selected, including swipes and programmatic page changes.
 */
package com.privatro.metasearchaichat.ui;

import androidx.viewpager2.widget.ViewPager2;

public final class AiPicExamplePageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final AiPicExampleDetailActivity activity;

    public AiPicExamplePageChangeListener(AiPicExampleDetailActivity aiPicExampleDetailActivity) {
        this.activity = aiPicExampleDetailActivity;
    }

    @Override
    public final void onPageSelected(int position) {
        // Other code can read position as the page now shown.
        activity.position = position;
    }
}
