/*
 * Handles a tap on a history row's check area, acting on the adapter's editMode flag. In edit mode
 * it flips the row entity's checked flag and its CheckBox together and tells the owning fragment
 * through onChooseChanged; rows still being made are refused with a toast. Outside edit mode, a
 * finished row (taskStatus 100) opens PelviNorPlayActivity with the entity as JSON, just as
 * PlayClickListener does.
 */
package ui.history;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.privatro.libaipicmosaic.entities.PelviNorHistoryEntity;
import com.privatro.libaipicmosaic.fragment.PelviNorHistoryFragment;
import com.privatro.libaipicmosaic.ui.PelviNorPlayActivity;

public final class CheckClickListener implements View.OnClickListener {
    
    public final HistoryAdapter adapter;
    public final PelviNorHistoryEntity entity;
    public final CheckBox checkBox;
    
    public CheckClickListener(HistoryAdapter adapter, PelviNorHistoryEntity entity, CheckBox checkBox) {
        this.adapter = adapter;
        this.entity = entity;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        // editMode is read at tap time, not bind time, so a mode switch takes effect even before
        // rows rebind.
        if (adapter.editMode) {
            if (!entity.isMaking()) {
                entity.checked = !entity.checked;
                checkBox.setChecked(entity.checked);
                // The listener is cast to PelviNorHistoryFragment, so any other HistoryListener
                // implementation would throw ClassCastException here.
                if (adapter.listener != null) {
                    ((PelviNorHistoryFragment) adapter.listener).onChooseChanged();
                }
            } else {
                Toast.makeText(adapter.context, "制作中的照片不可删除", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Outside edit mode, rows that are queued, making or failed ignore the tap.
            if (entity.taskStatus == 100) {
                // 制作成功
                HistoryAdapter.HistoryListener listener = adapter.listener;
                if (listener != null) {
                    PelviNorHistoryFragment fragment = (PelviNorHistoryFragment) listener;
                    Intent intent = new Intent(fragment.getContext(), PelviNorPlayActivity.class);
                    intent.putExtra("KEY_BUNDLE_PARAM", JSON.toJSONString(entity));
                    fragment.editLauncher.launch(intent);
                }
            }
        }
    }
}
