/*
 * Serves as the click listener for two adapters, chosen by type. Type 0 is for explore tabs built
 * from an ExploreTabAdapter and a ResultBean, and type 1 is for PPT tabs built from a TabAdapter
 * and a PptTab. Each constructor fixes type together with the matching target and data, and
 * onClick casts them back according to type. An explore click selects the tab and switches the
 * host fragment between its grid and its bottom list. A PPT click selects the tab and notifies the
 * adapter's listener, but only when the tab is not already selected.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;

import callbacks.ExploreTabListenerImpl;
import app.ppt.ui.TabAdapter;
import elvolia.tab.PptTab;
import app.adapter.BaseAdapter;

import com.privatro.baselib.entities.AiExploreFunctionEntity;
import com.privatro.metasearchaichat.ui.fragments.AiBoxExploreFragment;

import java.io.Serializable;

public final class ItemClickListener implements View.OnClickListener {
    public final BaseAdapter target;
    public final int position;
    public final Serializable data;

    /**
     * Set only by the constructors; any value other than 0 goes to the default branch, which casts
     * target to TabAdapter.
     */
    public final int type;

    public ItemClickListener(ExploreTabAdapter adapter, int position, AiExploreFunctionEntity.ResultBean item) {
        this.type = 0;
        this.target = adapter;
        this.position = position;
        this.data = item;
    }

    public ItemClickListener(TabAdapter adapter, PptTab tab, int position) {
        this.type = 1;
        this.target = adapter;
        this.data = tab;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                ExploreTabAdapter adapter = (ExploreTabAdapter) target;
                int position = this.position;
                AiExploreFunctionEntity.ResultBean item = (AiExploreFunctionEntity.ResultBean) data;
                adapter.selectedIndex = position;
                adapter.notifyDataSetChangedOnMain();
                if (adapter.listener != null) {
                    // Assumes the listener is an ExploreTabListenerImpl whose host is an
                    // AiBoxExploreFragment; any other type throws a ClassCastException.
                    AiBoxExploreFragment aiBoxExploreFragment = (AiBoxExploreFragment) ((ExploreTabListenerImpl) adapter.listener).host;
                    // Position 0 shows the grid and hides the bottom list without loading
                    // anything; any other position swaps them and loads that tab's item into
                    // listAdapter.
                    if (position == 0) {
                        aiBoxExploreFragment.gridList.setVisibility(View.VISIBLE);
                        aiBoxExploreFragment.bottomList.setVisibility(View.GONE);
                        return;
                    }
                    aiBoxExploreFragment.gridList.setVisibility(View.GONE);
                    aiBoxExploreFragment.bottomList.setVisibility(View.VISIBLE);
                    aiBoxExploreFragment.listAdapter.loadExploreItems(item);
                    return;
                }
                break;
            }
            default: {
                TabAdapter adapter = (TabAdapter) target;
                PptTab tab = (PptTab) data;
                int position = this.position;
                // Tapping a tab that is already selected does nothing, so onTabClick fires only
                // when the selection changes.
                if (!tab.selectState) {
                    adapter.selectTab(position);
                    if (adapter.listener != null) {
                        adapter.listener.onTabClick(tab);
                    }
                }
            }
        }
    }
}
