/*
 * Click handler that DramaVideoSizeAdapter binds to each row: it keeps the row's position, and on
 * tap makes it the adapter's selectedIndex and redraws every row so only that one is highlighted.
 */
package ai.drama.select;

import android.view.View;

public final class DramaVideoSizeClickListener implements View.OnClickListener {
    public final DramaVideoSizeAdapter adapter;
    public final int position;

    public DramaVideoSizeClickListener(DramaVideoSizeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.adapter.selectedIndex = this.position;
        this.adapter.notifyDataSetChanged();
    }
}
