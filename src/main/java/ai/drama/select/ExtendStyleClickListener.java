package ai.drama.select;

import android.view.View;

import com.privatro.libaishortdrama.entities.VideoExtendStyleEntity;
import com.privatro.libaishortdrama.ui.ExtendVideoStyleActivity;

import java.util.List;

/**
 * Single-choice style toggle. Tapping the selected style clears it, so zero selections are
 * allowed.
 */
public final class ExtendStyleClickListener implements View.OnClickListener {
    public final ExtendVideoStyleAdapter adapter;
    public final VideoExtendStyleEntity entity;

    public ExtendStyleClickListener(ExtendVideoStyleAdapter extendVideoStyleAdapter, VideoExtendStyleEntity videoExtendStyleEntity) {
        this.adapter = extendVideoStyleAdapter;
        this.entity = videoExtendStyleEntity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VideoExtendStyleEntity videoExtendStyleEntity = this.entity;
        ExtendVideoStyleAdapter extendVideoStyleAdapter = this.adapter;
        if (videoExtendStyleEntity.isSelect) {
            // Deselecting clears every item, which also clears any stray selections.
            for (VideoExtendStyleEntity videoExtendStyleEntity2 : (List<VideoExtendStyleEntity>) extendVideoStyleAdapter.data) {
                videoExtendStyleEntity2.isSelect = false;
            }
        } else {
            // Clears all items before marking this one, so at most one stays selected.
            for (VideoExtendStyleEntity videoExtendStyleEntity3 : (List<VideoExtendStyleEntity>) extendVideoStyleAdapter.data) {
                videoExtendStyleEntity3.isSelect = false;
            }
            videoExtendStyleEntity.isSelect = true;
        }
        extendVideoStyleAdapter.notifyDataSetChanged();
        ExtendVideoStyleAdapter.ExtendVideoStyleListener extendVideoStyleListener = extendVideoStyleAdapter.listener;
        if (extendVideoStyleListener != null) {
            ((ExtendVideoStyleActivity) extendVideoStyleListener).onSelectionChanged();
        }
    }
}
