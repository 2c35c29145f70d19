/*
 * Keeps the detail popup's tab row in step with its view pager by selecting the matching tab
 * whenever a page is selected.
 */
package ui.mosaic.listeners;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.privatro.libaipicmosaic.pop.PopMosaicDetail;

import java.util.List;

public final class MosaicPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final PopMosaicDetail detail;
    public final List pages;

    public MosaicPageChangeListener(PopMosaicDetail popMosaicDetail, List list) {
        this.detail = popMosaicDetail;
        this.pages = list;
    }

    @Override
    public final void onPageSelected(int position) {
        // The modulo maps pager positions past the list onto tabs, so with 3 pages position 7
        // selects tab 1. An empty list makes it throw an ArithmeticException.
        int tabIndex = position % this.pages.size();
        TabLayout tabLayout = this.detail.tabLayout;
        tabLayout.selectTab(tabLayout.getTabAt(tabIndex), true);
    }
}
