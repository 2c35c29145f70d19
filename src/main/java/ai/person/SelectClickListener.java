/*
 * Handles taps on a history row's check area, with behaviour that depends on the adapter's edit
 * mode. In edit mode it toggles the entity's checked flag, except for generating rows, and asks
 * the hosting fragment to refresh its delete button. Outside edit mode it acts like
 * PlayClickListener, opening the player for successful items only. Both paths assume the adapter's
 * listener is the history fragment.
 */
package ai.person;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.privatro.libaiperson.entities.DallaVoHistoryItemEntity;
import com.privatro.libaiperson.fragment.DallaVoHistoryFragment;
import com.privatro.libaiperson.ui.DallaVoPlayActivity;

public final class SelectClickListener implements View.OnClickListener {

    public final DallaVoHistoryAdapter adapter;
    public final DallaVoHistoryItemEntity entity;
    public final CheckBox checkBox;

    public SelectClickListener(DallaVoHistoryAdapter adapter, DallaVoHistoryItemEntity entity, CheckBox checkBox) {
        this.adapter = adapter;
        this.entity = entity;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        if (adapter.editMode) {
            // Generating rows get a toast instead of a toggle, matching the way convert forces
            // them unchecked.
            if (entity.taskStatus == DallaVoHistoryAdapter.TASK_STATUS_GENERATING) {
                Toast.makeText(adapter.context, "制作中的视频不可删除", Toast.LENGTH_SHORT).show();
                return;
            }

            entity.checked = !entity.checked;
            checkBox.setChecked(entity.checked);

            DallaVoHistoryAdapter.AdapterListener listener = adapter.listener;
            if (listener != null) {
                ((DallaVoHistoryFragment) listener).updateDeleteButton();
            }
        } else {
            // Only successful items can be played. Queued, generating and failed rows ignore the
            // tap.
            if (entity.taskStatus != DallaVoHistoryAdapter.TASK_STATUS_SUCCESS) return;

            DallaVoHistoryAdapter.AdapterListener listener = adapter.listener;
            if (listener != null) {
                DallaVoHistoryFragment fragment = (DallaVoHistoryFragment) listener;
                Intent intent = new Intent(fragment.getContext(), DallaVoPlayActivity.class);
                intent.putExtra("KEY_BUNDLE_DATA", JSON.toJSONString(entity));
                fragment.launcher.launch(intent);
            }
        }
    }

}
