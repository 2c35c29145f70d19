/*
 * Applies one loaded page to CalnoVikWorksFragment when run, using the page list and refresh flag
 * captured at construction. The empty hint shows only when both the page and the current adapter
 * list are empty, and refresh 1 replaces the adapter data through setData while any other value
 * appends.
 */
package com.privatro.libaipicsing.ui.fragment;

import android.view.View;

import app.calnovik.list.RalriTraWorksAdapter;

import java.util.ArrayList;
import java.util.List;

public final class WorksLoadRunnable implements Runnable {
    public final CalnoVikWorksFragment owner;
    public final List items;
    public final int refresh;

    public WorksLoadRunnable(CalnoVikWorksFragment owner, ArrayList items, int refresh) {
        this.owner = owner;
        this.items = items;
        this.refresh = refresh;
    }

    @Override
    public final void run() {
        CalnoVikWorksFragment fragment = this.owner;
        List list = this.items;
        int refreshFlag = this.refresh;
        int page = CalnoVikWorksFragment.initialPage;
        // For example, an empty page with 4 rows already shown keeps the hint hidden.
        if (list.size() == 0 && fragment.adapter.data.size() == 0) {
            fragment.binding.emptyDataHintView.setVisibility(View.VISIBLE);
        } else {
            fragment.binding.emptyDataHintView.setVisibility(View.GONE);
        }
        if (refreshFlag == 1) {
            fragment.adapter.setData(list);
            fragment.adapter.notifyDataSetChangedOnMain();
        } else {
            RalriTraWorksAdapter worksAdapter = fragment.adapter;
            worksAdapter.data.addAll(list);
            worksAdapter.notifyDataSetChanged();
        }
    }
}
