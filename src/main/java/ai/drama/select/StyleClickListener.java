/*
 * Moves the style selection to the tapped position and redraws only when the position actually
 * changes. It always asks the activity behind the listener to update the extend-style visibility,
 * even on a repeat tap of the same style.
 */
package ai.drama.select;

import android.view.View;

import com.privatro.libaishortdrama.ui.AiShortDramaMainActivity;

public final class StyleClickListener implements View.OnClickListener {
    public final StyleAdapter adapter;
    public final int position;

    public StyleClickListener(StyleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (adapter.selectedIndex != position) {
            adapter.selectedIndex = position;
            adapter.notifyDataSetChanged();
        }
        StyleAdapter.StyleSelectListener styleSelectListener = adapter.listener;
        // This cast assumes the adapter's listener is the AiShortDramaMainActivity.
        if (styleSelectListener != null) {
            ((AiShortDramaMainActivity) styleSelectListener).updateExtendStyleVisibility();
        }
    }
}
