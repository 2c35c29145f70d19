/*
 * Opens the player for a finished history row when its success container is tapped outside edit
 * mode. The entity is serialized with fastjson and passed under KEY_BUNDLE_PARAM to
 * PelviNorPlayActivity, which is launched through the fragment's editLauncher.
 */
package ui.history;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.privatro.libaipicmosaic.entities.PelviNorHistoryEntity;
import com.privatro.libaipicmosaic.fragment.PelviNorHistoryFragment;
import com.privatro.libaipicmosaic.ui.PelviNorPlayActivity;

public final class PlayClickListener implements View.OnClickListener {
    
    public final HistoryAdapter adapter;
    public final PelviNorHistoryEntity entity;
    
    public PlayClickListener(HistoryAdapter adapter, PelviNorHistoryEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // Taps in edit mode are ignored here; CheckClickListener handles selection instead.
        if (!adapter.editMode) {
            if (entity.taskStatus == 100) {
                // 制作成功
                HistoryAdapter.HistoryListener listener = adapter.listener;
                // With a null listener there is no fragment to launch from, so the tap does
                // nothing.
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
