/*
 * Click handler that opens the video-material preview dialog for a works row, showing the entity's
 * videoUrl at its list position. Choosing the material in the dialog reuses the row's own check
 * view, given as view, instead of changing the selection directly; in RalriTraWorksAdapter that
 * view is checkArea.
 */
package app.calnovik.list;

import android.view.View;

import com.privatro.baselib.pop.PopSelectVideoMaterial;
import com.privatro.baselib.utils.DialogUtils;
import com.privatro.libaipicsing.entities.CalnoVikHistoryItemEntity;

public final class PreviewClickListener implements View.OnClickListener {
    public final RalriTraWorksAdapter adapter;
    public final CalnoVikHistoryItemEntity entity;
    public final int position;
    public final View view;

    public PreviewClickListener(RalriTraWorksAdapter ralriTraWorksAdapter, CalnoVikHistoryItemEntity calnoVikHistoryItemEntity, int i, View view) {
        this.adapter = ralriTraWorksAdapter;
        this.entity = calnoVikHistoryItemEntity;
        this.position = i;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        RalriTraWorksAdapter ralriTraWorksAdapter = this.adapter;
        if (ralriTraWorksAdapter.listener != null) {
            ralriTraWorksAdapter.listener.getClass();
        }
        DialogUtils.showSelectVideoMaterial(this.adapter.context, this.entity.videoUrl, this.position, new PopSelectVideoMaterial.OnSelectListener() {
            @Override
            public final void onSelect(int i) {
                // selecting from the preview checks the item unless it is already checked
                if (PreviewClickListener.this.entity.checked) {
                    return;
                }
                // performClick runs the check view's ChooseClickListener as if it were tapped, so
                // its disabled-box toast, toggle and download apply the same way.
                PreviewClickListener.this.view.performClick();
            }
        });
    }
}
