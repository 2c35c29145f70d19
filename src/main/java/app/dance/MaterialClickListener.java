/*
 * Opens a dialog that previews a material video at its position. When the user picks it in the
 * dialog and it is not yet checked, a click is replayed on the stored view, so selection goes
 * through that view's own click listener.
 */
package app.dance;

import android.view.View;

import com.privatro.baselib.pop.PopSelectVideoMaterial;
import com.privatro.baselib.utils.DialogUtils;
import com.privatro.libpicdance.entities.ZaltaRelHistoryEntity;

public final class MaterialClickListener implements View.OnClickListener {
    public final ZaltaRelHistoryEntity entity;
    public final MaterialAdapter adapter;
    public final int position;
    /**
     * The view whose click is replayed when the dialog reports a pick.
     */
    public final View view;

    public MaterialClickListener(MaterialAdapter adapter, ZaltaRelHistoryEntity entity, int position, View view) {
        this.adapter = adapter;
        this.entity = entity;
        this.position = position;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.showSelectVideoMaterial(adapter.context,
                entity.videoUrl, position, new PopSelectVideoMaterial.OnSelectListener() {
            @Override
            public void onSelect(int position) {
                // Picking an item that is already checked does nothing, so the dialog can only
                // select and never unselect.
                if (entity.checked) {
                    return;
                }
                MaterialClickListener.this.view.performClick();
            }
        });
    }
}
