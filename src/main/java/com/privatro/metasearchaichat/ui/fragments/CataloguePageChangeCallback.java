/*
 * Keeps the catalogue fragment's tab bar in step with its pager: when a page becomes selected, the
 * tab at the same index is selected too.
 */
package com.privatro.metasearchaichat.ui.fragments;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class CataloguePageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final DeepAiToolsCatalogueFragment catalogueFragment;

    public CataloguePageChangeCallback(DeepAiToolsCatalogueFragment aiToolsCatalogueFragment2) {
        this.catalogueFragment = aiToolsCatalogueFragment2;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int position) {
        DeepAiToolsCatalogueFragment aiToolsCatalogueFragment2 = this.catalogueFragment;
        TabLayout tabLayout = aiToolsCatalogueFragment2.tabLayout;
        // Tab and page indices line up because the fragment adds one tab and one page per
        // catalogue entry, in the same order.
        tabLayout.selectTab(tabLayout.getTabAt(position), true);
    }
}
