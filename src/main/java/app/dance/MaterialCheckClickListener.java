/*
 * Toggles a video material's selection when its checkbox area is tapped, then passes the entity to
 * ZaltaRelTaskManager.getVideoPath. That call gets a VideoUploadCallback holding the works
 * fragment, the entity, a repository found in the observer registry and the row position. A
 * disabled checkbox only raises a toast saying no more material can be chosen. The adapter's
 * listener must be a ZaltaRelWorksFragment, or the cast throws.
 */
package app.dance;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.privatro.baselib.mgr.ObserverRegistry;
import com.privatro.libpicdance.entities.ZaltaRelHistoryEntity;
import com.privatro.libpicdance.ui.fragment.VideoUploadCallback;
import com.privatro.libpicdance.ui.fragment.ZaltaRelWorksFragment;

import app.adapter.BaseBindFragment;
import app.aigc.RalriTraRepository;
import logging.Logger2;
import app.zaltarel.ZaltaRelTaskManager;

public final class MaterialCheckClickListener implements View.OnClickListener {
    public final MaterialAdapter adapter;
    public final CheckBox checkBox;
    public final ZaltaRelHistoryEntity entity;
    public final int position;

    public MaterialCheckClickListener(MaterialAdapter adapter, CheckBox checkBox, ZaltaRelHistoryEntity entity, int position) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The checkbox is disabled when no more material may be chosen, and then the selection is
        // not changed.
        if (!checkBox.isEnabled()) {
            Toast.makeText(adapter.context, "无法选择更多视频素材", Toast.LENGTH_SHORT).show();
            return;
        }

        // The entity flag and checkbox flip together, and getVideoPath below runs on both check
        // and uncheck.
        boolean checked = !entity.checked;
        entity.checked = checked;
        checkBox.setChecked(checked);

        MaterialAdapter.MaterialListener _listener = adapter.listener;
        if (_listener != null) {
            ZaltaRelWorksFragment fragment = (ZaltaRelWorksFragment) _listener;

            Logger2.e("wdc onChooseChange");

            // With no fragment adapter the selection has already flipped, but no path lookup
            // starts.
            if (null == fragment.adapter) {
                return;
            }

            // The repository is looked up in the observer registry by type, and the result is cast
            // to RalriTraRepository.
            RalriTraRepository repo = (RalriTraRepository) ObserverRegistry.getInstance().findObserverByType(BaseBindFragment.class);
            ZaltaRelTaskManager.getVideoPath(entity, new VideoUploadCallback(fragment,
                    entity, repo, position));
        }
    }
}
