/*
 * Keeps at most one extend style selected. Tapping the selected entry clears every flag and leaves
 * nothing selected. Tapping any other entry clears all flags and then selects that entry. The list
 * redraws, and the activity behind the listener receives onSelectionChanged.
 */
package ai.drama.select;

import android.view.View;

import com.privatro.libaishortdrama.entities.VideoExtendStyleEntity;
import com.privatro.libaishortdrama.ui.ExtendVideoStyleActivity;

import java.util.List;

public final class ExtendStyleClickListener implements View.OnClickListener {
    public final ExtendVideoStyleAdapter adapter;
    public final VideoExtendStyleEntity entity;

    public ExtendStyleClickListener(ExtendVideoStyleAdapter adapter, VideoExtendStyleEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (entity.isSelect) {
            // Clearing all flags, rather than only this one, also resets any stray extra
            // selections.
            for (VideoExtendStyleEntity item : (List<VideoExtendStyleEntity>) adapter.data) {
                item.isSelect = false;
            }
        } else {
            for (VideoExtendStyleEntity item : (List<VideoExtendStyleEntity>) adapter.data) {
                item.isSelect = false;
            }
            entity.isSelect = true;
        }
        adapter.notifyDataSetChanged();
        ExtendVideoStyleAdapter.ExtendVideoStyleListener extendVideoStyleListener = adapter.listener;
        // This cast assumes the adapter's listener is the ExtendVideoStyleActivity.
        if (extendVideoStyleListener != null) {
            ((ExtendVideoStyleActivity) extendVideoStyleListener).onSelectionChanged();
        }
    }
}
