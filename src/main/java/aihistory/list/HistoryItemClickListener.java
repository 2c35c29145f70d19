/*
 * Opens a finished row (status 100) through the fragment when its success container is tapped;
 * taps in edit mode, on unfinished items, or with no listener do nothing.
 */
package aihistory.list;

import android.view.View;

import com.privatro.baselib.entities.aihistory.AiHistoryItemEntity;
import com.privatro.libaihistory.ui.fragments.AiShortDramaHistoryFragment;

public final class HistoryItemClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final AiHistoryItemEntity item;

    public HistoryItemClickListener(HistoryAdapter adapter, AiHistoryItemEntity item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (!this.adapter.editMode && this.item.taskStatus == 100 && this.adapter.listener != null) {
            ((AiShortDramaHistoryFragment) this.adapter.listener).openHistoryItem(this.item);
        }
    }
}
