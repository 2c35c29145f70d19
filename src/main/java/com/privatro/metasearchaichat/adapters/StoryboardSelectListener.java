/*
 * Thumbnail tap handler: only while the adapter is in selection mode, it stores the tapped
 * position as the adapter's selectedPosition and requests a full rebind on the main thread, so the
 * highlight moves to the tapped row.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;

public final class StoryboardSelectListener implements View.OnClickListener {
    
    public final StoryboardAdapter owner;
    public final int               position;
    
    public StoryboardSelectListener(StoryboardAdapter adapter, int index) {
        owner = adapter;
        position = index;
    }
    
    @Override
    public void onClick(View v) {
        StoryboardAdapter adapter = owner;
        int               index   = position;
        if (!adapter.selectionMode) return;
        adapter.selectedPosition = index;
        adapter.notifyDataSetChangedOnMain();
    }
}
