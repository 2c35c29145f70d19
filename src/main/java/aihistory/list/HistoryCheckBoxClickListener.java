/*
 * Handles taps on a row's check area: in edit mode it toggles the item's checked flag and the
 * bound CheckBox together, then asks the fragment to refresh its delete button; outside edit mode
 * it opens items at status 100.
 */
package aihistory.list;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.privatro.baselib.entities.aihistory.AiHistoryItemEntity;
import com.privatro.libaihistory.ui.fragments.AiShortDramaHistoryFragment;

public final class HistoryCheckBoxClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final AiHistoryItemEntity item;
    public final CheckBox checkBox;

    public HistoryCheckBoxClickListener(HistoryAdapter adapter, AiHistoryItemEntity item, CheckBox checkBox) {
        this.adapter = adapter;
        this.item = item;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        // editMode is read at click time, so a row bound before a mode switch acts according to
        // the current mode.
        if (this.adapter.editMode) {
            // Status-50 items cannot be toggled; a short toast is shown instead and checked stays
            // unchanged.
            if (this.item.taskStatus != 50) {
                boolean checked = !this.item.checked;
                this.item.checked = checked;
                // While allChecked is true, the next bind checks this item again whatever is set
                // here.
                checkBox.setChecked(checked);
                if (this.adapter.listener != null) {
                    ((AiShortDramaHistoryFragment) this.adapter.listener).updateDeleteButton();
                }
            } else {
                Toast.makeText(this.adapter.context, "制作中的视频不可删除", Toast.LENGTH_SHORT).show();
            }
        } else if (this.item.taskStatus == 100 && this.adapter.listener != null) {
            ((AiShortDramaHistoryFragment) this.adapter.listener).openHistoryItem(this.item);
        }
    }
}
