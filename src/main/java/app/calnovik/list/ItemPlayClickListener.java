/*
 * Click handler for the success panel of a history row. It opens CalnoVikPlayActivity for the
 * row's entity, passing the entity as fastjson text under KEY_BUNDLE_DATA through the fragment's
 * launcher. Taps are ignored in edit mode, for rows whose status is not 100, and when the adapter
 * has no listener.
 */
package app.calnovik.list;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.privatro.libaipicsing.entities.CalnoVikHistoryItemEntity;
import com.privatro.libaipicsing.ui.CalnoVikPlayActivity;
import com.privatro.libaipicsing.ui.fragment.CalnoVikHistoryFragment;

public final class ItemPlayClickListener implements View.OnClickListener {
    public final RalriTraHistoryAdapter adapter;
    public final CalnoVikHistoryItemEntity entity;

    public ItemPlayClickListener(RalriTraHistoryAdapter ralriTraHistoryAdapter, CalnoVikHistoryItemEntity calnoVikHistoryItemEntity) {
        this.adapter = ralriTraHistoryAdapter;
        this.entity = calnoVikHistoryItemEntity;
    }

    @Override
    public final void onClick(View view) {
        CalnoVikHistoryItemEntity calnoVikHistoryItemEntity;
        RalriTraHistoryAdapter ralriTraHistoryAdapter = this.adapter;
        // The assignment inside the condition only runs once editMode is false, because || stops
        // at the first true test.
        if (ralriTraHistoryAdapter.editMode || (calnoVikHistoryItemEntity = this.entity).taskStatus != 100 || ralriTraHistoryAdapter.listener == null) {
            return;
        }
        // The listener must be an CalnoVikHistoryFragment; any other implementation makes this
        // cast throw.
        CalnoVikHistoryFragment fragment = (CalnoVikHistoryFragment) ralriTraHistoryAdapter.listener;
        Intent intent = new Intent(fragment.fragmentActivity, CalnoVikPlayActivity.class);
        intent.putExtra("KEY_BUNDLE_DATA", JSON.toJSONString(calnoVikHistoryItemEntity));
        fragment.launcher.launch(intent);
    }
}
