/*
 * Reacts to the history-sort response for ExploreHistoryFragment by building or refreshing its tab
 * row, then polls while tasks are still in production. A null result, or any code other than 1,
 * cancels the delayed check and falls back to setupTabs. On success the list is stored in
 * historySorts. The first success builds the tabs from scratch, later ones update the existing
 * custom views in place, and tabsReady selects the path. If any entry is still being produced
 * afterwards, historyStateCheckTask is scheduled again 2 seconds later.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.os.BaseBundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.privatro.baselib.entities.historystate.HistorySortEntity;
import com.privatro.baselib.net.HttpResult;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.ui.ViewUpdateRunnable;

import app.adapter.BaseBindFragment;
import app.core.StringUtils;
import logging.Logger2;
import app.aitool.model.AiFeatureTab;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class HistorySortObserver implements Observer {
    public final ExploreHistoryFragment fragment;

    public HistorySortObserver(ExploreHistoryFragment exploreHistoryFragment) {
        this.fragment = exploreHistoryFragment;
    }

    /**
     * Maps a tab position to its entry by counting only entries with a non-zero appFunTypeId,
     * since only those get a tab. For type ids 5, 0, 7, tab 1 returns the entry with 7. An index
     * past the last tabbed entry, or an empty list, returns null.
     */
    static HistorySortEntity entryForTab(List<HistorySortEntity> list, int tabIndex) {
        int position = 0;
        for (HistorySortEntity entry : list) {
            if (entry.appFunTypeId == 0) {
                continue;
            }
            if (position == tabIndex) {
                return entry;
            }
            position++;
        }
        return null;
    }

    @Override
    public final void onChanged(Object result) {
        HttpResult httpResult = (HttpResult) result;
        // Loading is hidden first for every outcome, success or not.
        this.fragment.hideLoading();
        if (httpResult == null) {
            this.fragment.cancelDelayedCheck();
            ExploreHistoryFragment.setupTabs(this.fragment);
        } else if (httpResult.code == 1) {
            ExploreHistoryFragment exploreHistoryFragment = this.fragment;
            // historySorts is replaced before anything reads it, so entryForTab and both tab loops
            // below see the new data.
            List list = exploreHistoryFragment.historySorts = (List) httpResult.result;
            // On a refresh, the tab row is rebuilt only when the set of shown feature tabs has
            // changed.
            if (exploreHistoryFragment.tabsReady) {
                ArrayList filterTabsByHistory = AiFeatureTab.filterTabsByHistory(list);
                boolean sameTabs = false;
                // The tabs count as unchanged only if tabIds matches the filtered tabs in length
                // and in each id, in order. A null tabIds always counts as changed.
                if (exploreHistoryFragment.tabIds != null && exploreHistoryFragment.tabIds.size() == filterTabsByHistory.size()) {
                    sameTabs = true;
                    for (int i = 0; i < filterTabsByHistory.size(); i++) {
                        if (((Integer) exploreHistoryFragment.tabIds.get(i)).intValue() != ((AiFeatureTab) filterTabsByHistory.get(i)).id) {
                            sameTabs = false;
                            break;
                        }
                    }
                }
                if (!sameTabs) {
                    exploreHistoryFragment.populateTabs(filterTabsByHistory);
                }
                // -1 means no tab is selected, so nothing is reported.
                if (exploreHistoryFragment.currentTabIndex != -1) {
                    List<HistorySortEntity> list2 = exploreHistoryFragment.historySorts;
                    // The selected tab is mapped to its entry, skipping entries that have no tab.
                    // An index with no matching entry reports nothing.
                    HistorySortEntity historySortEntity = list2 == null ? null : entryForTab(list2, exploreHistoryFragment.currentTabIndex);
                    // reportFunction is called only for an entry whose state is successful.
                    if (historySortEntity != null && historySortEntity.getIsSuccess()) {
                        ExploreHistoryFragment.reportFunction(this.fragment, historySortEntity.funId, historySortEntity.isTip);
                    }
                }
            }
            List<HistorySortEntity> sorts = exploreHistoryFragment.historySorts;
            boolean hasProducing = false;
            // tabsReady is set to true at the end of this branch after either path, so only the
            // first successful response builds the tabs here.
            if (exploreHistoryFragment.tabsReady) {
                // The remaining tab update is skipped once a tab has no custom view
                updateTabs:
                {
                    // Tabs are paired with historySorts entries in list order, skipping entries
                    // with appFunTypeId 0 that have no tab. The first missing tab or custom view
                    // aborts the selection, listener and reselect steps below as well.
                    int tabIndex = 0;
                    for (int i = 0; i < sorts.size(); i++) {
                        HistorySortEntity historySortEntity2 = sorts.get(i);
                        int appFunTypeId = historySortEntity2.appFunTypeId;
                        if (appFunTypeId == 0) {
                            continue;
                        }
                        // tabIndex advances only for entries that have a tab, so the Nth non-zero
                        // entry updates tab N.
                        TabLayout.Tab tab = exploreHistoryFragment.tabLayout.getTabAt(tabIndex++);
                        if (tab == null) {
                            break updateTabs;
                        }
                        View view = tab.getCustomView();
                        if (view == null) {
                            break updateTabs;
                        }
                        TextView titleView = (TextView) view.findViewById(R.id.tv_title);
                        TextView countView = (TextView) view.findViewById(R.id.tv_count);
                        TextView subtitleView = (TextView) view.findViewById(R.id.tv_sub_title);
                        countView.getText().toString();
                        // INVISIBLE, so the subtitle still keeps its space and the
                        // tab widths stay stable. Born entries show as in production, the others
                        // as finished.
                        if (historySortEntity2.getIsNoTip()) {
                            subtitleView.setVisibility(View.INVISIBLE);
                        } else {
                            subtitleView.setVisibility(View.VISIBLE);
                            if (historySortEntity2.getIsBorn()) {
                                subtitleView.setText("制作中");
                            } else {
                                subtitleView.setText("已完成");
                            }
                        }
                        int taskNum = historySortEntity2.taskNum;
                        titleView.setText(AiFeatureTab.getNameById(appFunTypeId));
                        // A zero count hides the counter entirely. Otherwise it shows
                        // the count in parentheses, for example 3 becomes "(3)".
                        if (taskNum == 0) {
                            countView.setVisibility(View.GONE);
                        } else {
                            countView.setVisibility(View.VISIBLE);
                            countView.setText(String.format(Locale.CHINA, "(%s)", Integer.valueOf(historySortEntity2.taskNum)));
                        }
                    }
                    // Styles are reapplied for the current selection after the texts have changed.
                    exploreHistoryFragment.updateTabStyles(exploreHistoryFragment.currentTabIndex);
                    // needReload is false until this pass sets it, so restoring the last viewed
                    // tab runs once. Later responses take the reselect step below instead.
                    boolean firstEntry = !exploreHistoryFragment.needReload;
                    if (firstEntry) {
                        // The last viewed tab id is stored as a string and converted here.
                        // indexOfTabId maps it to a tab position, and a position of -1 or lower
                        // skips the selection.
                        int pageTabId = AppUtils.toInt(SpConfig.getPrefs().getString("lastHistoryPagerId", ""));
                        int position = exploreHistoryFragment.indexOfTabId(pageTabId);
                        Logger2.log(StringUtils.newBuilder("进入即选中的功能 isInit pageTab = ")
                                .append(AiFeatureTab.getNameById(pageTabId)).toString());
                        Logger2.log("进入即选中的功能 isInit position = " + position);
                        if (position > -1) {
                            // The tab selection is posted to the tab layout with a 500 ms delay
                            // rather than made at once.
                            exploreHistoryFragment.tabLayout.postDelayed(new ViewUpdateRunnable(position, exploreHistoryFragment, 1), 500L);
                        }
                        exploreHistoryFragment.needReload = true;
                    }
                    // A SortTabSelectedListener is created only when the fragment holds none. It
                    // is kept in tabSelectListener, so later responses reuse it instead of adding
                    // another.
                    if (exploreHistoryFragment.tabSelectListener == null) {
                        exploreHistoryFragment.unregisterTabListener();
                        SortTabSelectedListener listener = new SortTabSelectedListener(exploreHistoryFragment);
                        exploreHistoryFragment.tabSelectListener = listener;
                        exploreHistoryFragment.tabLayout.addOnTabSelectedListener(listener);
                    }
                    // On later responses, the tab currently selected is reselected. When the
                    // layout reports none, currentTabIndex is used instead. The reselect happens
                    // only if the visible child fragment is not already the class mapped to that
                    // tab, so a refresh that leaves the same page showing does not select it
                    // again.
                    if (!firstEntry) {
                        int selected = exploreHistoryFragment.tabLayout.getSelectedTabPosition();
                        if (selected < 0) {
                            selected = exploreHistoryFragment.currentTabIndex;
                        }
                        // The position must fall inside tabFragmentClasses, because that list is
                        // looked up by the same index.
                        if (selected >= 0 && exploreHistoryFragment.tabFragmentClasses != null && selected < exploreHistoryFragment.tabFragmentClasses.size()) {
                            BaseBindFragment activeChildFragment = exploreHistoryFragment.getActiveChildFragment();
                            Class cls = (Class) exploreHistoryFragment.tabFragmentClasses.get(selected);
                            if (activeChildFragment == null || activeChildFragment.getClass() != cls) {
                                exploreHistoryFragment.selectTab(selected);
                            }
                        }
                    }
                }
            } else {
                // First build: the listener is removed and all tabs are cleared before
                // populateTabs and the manual tab loop run. The rebuild therefore starts from an
                // empty tab row with no listener attached.
                exploreHistoryFragment.unregisterTabListener();
                exploreHistoryFragment.tabLayout.removeAllTabs();
                exploreHistoryFragment.populateTabs(AiFeatureTab.filterTabsByHistory(sorts));
                LayoutInflater from = LayoutInflater.from(exploreHistoryFragment.fragmentActivity);
                for (int i = 0; i < sorts.size(); i++) {
                    HistorySortEntity historySortEntity3 = sorts.get(i);
                    int appFunTypeId = historySortEntity3.appFunTypeId;
                    // Entries with appFunTypeId 0 get no tab. Tab positions can then drift from
                    // list indices, so the in-place update loop above skips those entries too.
                    if (appFunTypeId != 0) {
                        String nameById = AiFeatureTab.getNameById(appFunTypeId);
                        View inflate = from.inflate(R.layout.item_tab_explore_history, exploreHistoryFragment.tabLayout, false);
                        TextView titleView = (TextView) inflate.findViewById(R.id.tv_title);
                        TextView countView = (TextView) inflate.findViewById(R.id.tv_count);
                        TextView subtitleView = (TextView) inflate.findViewById(R.id.tv_sub_title);
                        if (historySortEntity3.getIsNoTip()) {
                            subtitleView.setVisibility(View.INVISIBLE);
                        } else {
                            subtitleView.setVisibility(View.VISIBLE);
                            if (historySortEntity3.getIsBorn()) {
                                subtitleView.setText("制作中");
                            } else {
                                subtitleView.setText("已完成");
                            }
                        }
                        int taskNum = historySortEntity3.taskNum;
                        titleView.setText(nameById);
                        if (taskNum == 0) {
                            countView.setVisibility(View.GONE);
                        } else {
                            countView.setVisibility(View.VISIBLE);
                            countView.setText(String.format(Locale.CHINA, "(%s)", Integer.valueOf(historySortEntity3.taskNum)));
                        }
                        TabLayout tabLayout = exploreHistoryFragment.tabLayout;
                        TabLayout.Tab tab = tabLayout.newTab();
                        tab.setCustomView(inflate);
                        tabLayout.addTab(tab);
                        // Padding follows the list index i, not the tab position. The first entry
                        // gets dp_20 on the left and dp_8 on the right, the last entry gets dp_20
                        // on the right, and the others get dp_8 on the right. An entry with
                        // appFunTypeId 0 gets no tab, so when the first or last entry has that id,
                        // no tab receives that edge padding.
                        if (i == 0) {
                            inflate.setPadding((int) exploreHistoryFragment.getResources().getDimension(R.dimen.dp_20), 0, (int) exploreHistoryFragment.getResources().getDimension(R.dimen.dp_8), 0);
                        } else if (i == sorts.size() - 1) {
                            inflate.setPadding(0, 0, (int) exploreHistoryFragment.getResources().getDimension(R.dimen.dp_20), 0);
                        } else {
                            inflate.setPadding(0, 0, (int) exploreHistoryFragment.getResources().getDimension(R.dimen.dp_8), 0);
                        }
                    }
                }
                // The listener is attached after all tabs exist and before the initial selectTab
                // below.
                exploreHistoryFragment.unregisterTabListener();
                SortTabSelectedListener listener = new SortTabSelectedListener(exploreHistoryFragment);
                exploreHistoryFragment.tabSelectListener = listener;
                exploreHistoryFragment.tabLayout.addOnTabSelectedListener(listener);
                // The start tab comes from the KEY_PAGE_TO_TAB argument. A value of 0, which is
                // also the result with no arguments or no such key, falls back to the last viewed
                // id in preferences.
                BaseBundle arguments = exploreHistoryFragment.getArguments();
                int pageTabId;
                if (arguments == null) {
                    pageTabId = 0;
                } else {
                    pageTabId = arguments.getInt("KEY_PAGE_TO_TAB", 0);
                }
                Logger2.log(StringUtils.newBuilder("选中的索引 - ").append(exploreHistoryFragment.currentTabIndex).toString());
                Logger2.log("进入即选中的功能 b4 pageTabId = " + pageTabId);
                if (pageTabId == 0) {
                    pageTabId = AppUtils.toInt(SpConfig.getPrefs().getString("lastHistoryPagerId", ""));
                }
                // The chosen id is saved as the last viewed id even when indexOfTabId finds no tab
                // for it. In that case no tab is selected.
                exploreHistoryFragment.currentTabIndex = exploreHistoryFragment.indexOfTabId(pageTabId);
                SpConfig.setLastHistoryPagerId(pageTabId);
                Logger2.log("进入即选中的功能 init pageTab = " + AiFeatureTab.getNameById(pageTabId));
                com.privatro.baselib.utils.DebugLines.appendAndLog(new StringBuilder()
                        .append("进入即选中的功能 position = "), exploreHistoryFragment.currentTabIndex);
                if (exploreHistoryFragment.currentTabIndex > -1) {
                    exploreHistoryFragment.selectTab(exploreHistoryFragment.currentTabIndex);
                }
            }
            // This line is reached even when the labeled update block was left early, so every
            // later response takes the in-place update path.
            exploreHistoryFragment.tabsReady = true;
            Handler handler = exploreHistoryFragment.handler;
            if (handler != null) {
                // Any pending check is removed before deciding whether to reschedule, so this code
                // leaves at most one historyStateCheckTask queued on the handler.
                handler.removeCallbacks(exploreHistoryFragment.historyStateCheckTask);
                List<HistorySortEntity> list4 = exploreHistoryFragment.historySorts;
                if (list4 != null && !list4.isEmpty()) {
                    for (int i = 0; i < exploreHistoryFragment.historySorts.size(); i++) {
                        if (exploreHistoryFragment.historySorts.get(i).getIsBorn()) {
                            hasProducing = true;
                            break;
                        }
                    }
                }
                // Poll again while any task is still being produced
                if (hasProducing) {
                    exploreHistoryFragment.handler.postDelayed(exploreHistoryFragment.historyStateCheckTask, 2000L);
                }
            }
        } else {
            // Any code other than 1 is handled like a null result.
            this.fragment.cancelDelayedCheck();
            ExploreHistoryFragment.setupTabs(this.fragment);
        }
    }
}
