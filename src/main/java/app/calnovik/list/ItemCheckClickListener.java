/*
 * Click handler for the check area of a RalriTraHistoryAdapter row whose behaviour depends on the
 * adapter's editMode. In edit mode it toggles the row's checked flag, mirrors it into the check
 * box and calls notifyChoiceChanged on the CalnoVikHistoryFragment. Status-50 rows get only a
 * toast. Outside edit mode it acts like ItemPlayClickListener and opens CalnoVikPlayActivity for
 * status-100 rows.
 */
package app.calnovik.list;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.privatro.libaipicsing.entities.CalnoVikHistoryItemEntity;
import com.privatro.libaipicsing.ui.CalnoVikPlayActivity;
import com.privatro.libaipicsing.ui.fragment.CalnoVikHistoryFragment;

public final class ItemCheckClickListener implements View.OnClickListener {
    public final RalriTraHistoryAdapter adapter;
    public final CheckBox checkBox;
    public final CalnoVikHistoryItemEntity entity;

    public ItemCheckClickListener(RalriTraHistoryAdapter ralriTraHistoryAdapter, CalnoVikHistoryItemEntity calnoVikHistoryItemEntity, CheckBox checkBox) {
        this.adapter = ralriTraHistoryAdapter;
        this.entity = calnoVikHistoryItemEntity;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        RalriTraHistoryAdapter ralriTraHistoryAdapter = this.adapter;
        if (ralriTraHistoryAdapter.editMode) {
            CalnoVikHistoryItemEntity calnoVikHistoryItemEntity = this.entity;
            // Status-50 rows are the ones convert shows in the making panel; they are never
            // toggled here, and setAllChecked and convert also keep them unchecked.
            if (calnoVikHistoryItemEntity.taskStatus != 50) {
                calnoVikHistoryItemEntity.checked = !calnoVikHistoryItemEntity.checked;
                this.checkBox.setChecked(calnoVikHistoryItemEntity.checked);
                RalriTraHistoryAdapter.HistoryActionListener historyActionListener = this.adapter.listener;
                if (historyActionListener != null) {
                    ((CalnoVikHistoryFragment) historyActionListener).notifyChoiceChanged();
                    return;
                }
                return;
            }
            Toast.makeText(ralriTraHistoryAdapter.context, "制作中的照片不可删除", Toast.LENGTH_SHORT).show();
            return;
        }
        CalnoVikHistoryItemEntity calnoVikHistoryItemEntity2 = this.entity;
        // Only rows with status 100, the success panel state, open the player; queued, making and
        // failed rows ignore the tap.
        if (calnoVikHistoryItemEntity2.taskStatus != 100 || ralriTraHistoryAdapter.listener == null) {
            return;
        }
        CalnoVikHistoryFragment fragment = (CalnoVikHistoryFragment) ralriTraHistoryAdapter.listener;
        Intent intent = new Intent(fragment.fragmentActivity, CalnoVikPlayActivity.class);
        // The whole entity is serialized with fastjson under KEY_BUNDLE_DATA, and the activity is
        // started through the fragment's launcher rather than startActivity.
        intent.putExtra("KEY_BUNDLE_DATA", JSON.toJSONString(calnoVikHistoryItemEntity2));
        fragment.launcher.launch(intent);
    }
}
