package com.privatro.metasearchaichat.adapters;

import android.view.View;
import android.widget.CheckBox;

import com.privatro.baselib.entities.VideoDetailEntity;
import com.privatro.metasearchaichat.ui.fragments.AiVideoManageFragment;

/**
 * Toggles a video row's selection while the history adapter is in selection mode. It flips the
 * entity's checked flag, shows the new state on the checkbox, and tells the fragment that the
 * selection changed. Outside selection mode the click does nothing.
 */
public final class VideoSelectClickListener implements View.OnClickListener {
    public final VideoHistoryAdapter adapter;
    public final VideoDetailEntity entity;
    public final CheckBox checkBox;

    public VideoSelectClickListener(VideoHistoryAdapter videoHistoryAdapter, VideoDetailEntity videoDetailEntity, CheckBox checkBox) {
        this.adapter = videoHistoryAdapter;
        this.entity = videoDetailEntity;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        if (this.adapter.selectionMode) {
            // XOR with true flips the flag in place, and the expression yields the new value.
            boolean checked = this.entity.checked ^= true;
            this.checkBox.setChecked(checked);
            VideoHistoryAdapter.DetailView selectionListener = this.adapter.callback;
            if (selectionListener != null) {
                ((AiVideoManageFragment) selectionListener).onChooseChange();
            }
        }
    }
}
