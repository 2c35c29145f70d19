/*
 * Handles selection of the sort-based history tabs. Selecting a tab records its position, saves
 * its entry's appFunTypeId as the last opened page, styles both title lines, reports the tab's
 * function when its entry allows, and shows the matching child fragment. Unselecting restores both
 * lines and the background to the unselected look. It works on ExploreHistoryFragment's state, so
 * tabFragmentClasses must hold one class per tab in tab order.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.privatro.baselib.entities.historystate.HistorySortEntity;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.metasearchaichat.R;

import app.pelletor.callbacks.ImgVideoHistoryFragment;

public final class SortTabSelectedListener extends app.download.TabSelectedListener {
    public final ExploreHistoryFragment host;

    public SortTabSelectedListener(ExploreHistoryFragment host) {
        this.host = host;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        host.currentTabIndex = tab.getPosition();
        host.updateTabStyles(host.currentTabIndex);
        // Tabs skip the entries with appFunTypeId 0, so the tab's entry is found by skipping them
        // too; a tab with no entry saves and reports nothing.
        HistorySortEntity sortItem = HistorySortObserver.entryForTab(host.historySorts, host.currentTabIndex);
        // The page id is saved before the custom-view check, so it is stored even for a tab that
        // has no custom view.
        if (sortItem != null) SpConfig.setLastHistoryPagerId(sortItem.appFunTypeId);

        View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }

        LinearLayout layoutContent = customView.findViewById(R.id.history_tab_item_content);
        TextView tv = customView.findViewById(R.id.tv_tip);
        TextView tv2 = customView.findViewById(R.id.tv_tip2);
        String title = tv.getText().toString();
        String subtitle = tv2.getText().toString();

        host.applySelectedStyle(tv, title);
        host.applySelectedStyle(tv2, subtitle);
        layoutContent.setBackgroundResource(R.drawable.bg_history_tab_selected);

        Class<?> fragmentClass = (Class<?>) host.tabFragmentClasses.get(host.currentTabIndex);

        // A missing entry counts as not successful, so nothing is reported; otherwise
        // reportFunction receives the entry's funId and isTip.
        boolean isSuccess = sortItem != null && sortItem.getIsSuccess();
        if (isSuccess) {
            ExploreHistoryFragment.reportFunction(host, sortItem.funId, sortItem.isTip);
        }

        // The tutorial button is visible only when the tab's class is ImgVideoHistoryFragment.
        if (fragmentClass == ImgVideoHistoryFragment.class) {
            host.tutorialButton.setVisibility(View.VISIBLE);
        } else {
            host.tutorialButton.setVisibility(View.GONE);
        }

        host.showOrAddFragment(host.getChildFragmentManager(), fragmentClass, host.binding.tabContainer.getId());

        // In edit mode the cancel button's click handler runs, so changing tab goes through the
        // same path as tapping cancel.
        if (host.editEnabled) {
            host.cancelButton.performClick();
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }

        LinearLayout layoutContent = customView.findViewById(R.id.history_tab_item_content);
        TextView tv = customView.findViewById(R.id.tv_tip);
        TextView tv2 = customView.findViewById(R.id.tv_tip2);
        String title = tv.getText().toString();
        String subtitle = tv2.getText().toString();

        int defaultSortPaneId = ExploreHistoryFragment.DEFAULT_INDEX;
        // Each line is restyled from its current text through the host's unselected-style helper,
        // mirroring the two selected-style calls.
        host.applyUnselectedStyle(tv, title);
        host.applyUnselectedStyle(tv2, subtitle);
        layoutContent.setBackgroundResource(R.drawable.bg_history_tab_unselected);
    }
}
