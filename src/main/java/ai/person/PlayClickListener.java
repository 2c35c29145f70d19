/*
 * Opens the player for a finished history item. Taps in edit mode, and taps on items whose status
 * is not success, are ignored. Otherwise the entity is serialized to JSON under "KEY_BUNDLE_DATA".
 * The player activity is started through the hosting fragment's launcher, which requires the
 * adapter's listener to be that fragment.
 */
package ai.person;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.privatro.libaiperson.entities.DallaVoHistoryItemEntity;
import com.privatro.libaiperson.fragment.DallaVoHistoryFragment;
import com.privatro.libaiperson.ui.DallaVoPlayActivity;

public final class PlayClickListener implements View.OnClickListener {

    public final DallaVoHistoryAdapter adapter;
    public final DallaVoHistoryItemEntity entity;

    public PlayClickListener(DallaVoHistoryAdapter adapter, DallaVoHistoryItemEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // In edit mode, taps are meant for selection, so playback is suppressed.
        if (adapter.editMode) return;
        if (entity.taskStatus != DallaVoHistoryAdapter.TASK_STATUS_SUCCESS) return;

        DallaVoHistoryAdapter.AdapterListener listener = adapter.listener;
        if (listener != null) {
            // Assumes the listener is an DallaVoHistoryFragment; any other listener type throws
            // ClassCastException.
            DallaVoHistoryFragment fragment = (DallaVoHistoryFragment) listener;
            Intent intent = new Intent(fragment.getContext(), DallaVoPlayActivity.class);
            intent.putExtra("KEY_BUNDLE_DATA", JSON.toJSONString(entity));
            // The launch goes through the fragment's launcher rather than startActivity, so any
            // result returns to that fragment.
            fragment.launcher.launch(intent);
        }
    }

}
