/*
 * Serves ViewPager2 pages from a list of fragments that the caller fills through the public
 * fragments field; the page count is the list size, and each page returns the instance stored at
 * that position.
 */
package com.privatro.metasearchaichat.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public final class FragmentListAdapter extends FragmentStateAdapter {
    public final ArrayList fragments;

    public FragmentListAdapter(FragmentActivity activity) {
        super(activity);
        this.fragments = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        return this.fragments.size();
    }

    @Override
    public final Fragment createFragment(int position) {
        // Elements must be Fragment instances, since each one is cast on retrieval.
        Object item = this.fragments.get(position);
        return (Fragment) item;
    }
}
