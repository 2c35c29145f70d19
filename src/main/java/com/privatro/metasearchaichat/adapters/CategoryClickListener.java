/*
 * Handles a tap on a category item: stores its position as the adapter's selection, redraws the
 * list, then asks the hosting activity to show the directory for that position.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;

import app.util.FragmentRefHolder;

import com.privatro.metasearchaichat.AiToolsKindsofActivity;

public final class CategoryClickListener implements View.OnClickListener {
    public final AiToolsTypeAdapter adapter;
    public final int position;

    public CategoryClickListener(AiToolsTypeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        AiToolsTypeAdapter adapter = this.adapter;
        // The chained assignment stores the position and keeps the same value, so showDirectory
        // receives exactly the index the redraw highlights.
        int selected = adapter.selectedPosition = position;
        adapter.notifyDataSetChangedOnMain();
        if (adapter.listener != null) {
            // Assumes the adapter listener is a FragmentRefHolder whose host is an
            // AiToolsKindsofActivity; any other type fails with a ClassCastException.
            AiToolsKindsofActivity activity = (AiToolsKindsofActivity) ((FragmentRefHolder) adapter.listener).host;
            activity.showDirectory(selected);
        }
    }
}
