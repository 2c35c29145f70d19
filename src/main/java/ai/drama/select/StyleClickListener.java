package ai.drama.select;

import android.view.View;

import com.privatro.libaishortdrama.ui.AiShortDramaMainActivity;

/**
 * Selects a style by position and always notifies the activity, even when the same style is tapped
 * again.
 */
public final class StyleClickListener implements View.OnClickListener {
    public final StyleAdapter adapter;
    public final int position;

    public StyleClickListener(StyleAdapter styleAdapter, int i) {
        this.adapter = styleAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.position;
        StyleAdapter styleAdapter = this.adapter;
        if (styleAdapter.selectedIndex != i) {
            styleAdapter.selectedIndex = i;
            // Redraws only when the selection actually changed.
            styleAdapter.notifyDataSetChanged();
        }
        StyleAdapter.StyleSelectListener styleSelectListener = styleAdapter.listener;
        if (styleSelectListener != null) {
            ((AiShortDramaMainActivity) styleSelectListener).updateExtendStyleVisibility();
        }
    }
}
