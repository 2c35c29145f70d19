/*
 * Click handler for one row of RalriTraWorksAdapter that toggles the row's selection and then
 * starts the video download for it. A disabled check box blocks the toggle with a toast. Otherwise
 * the entity's checked flag is flipped and mirrored into the check box. When the adapter has a
 * listener and that fragment has a root view, the entity goes to HistoryUtil.downloadVideo with a
 * VideoUploadCallback carrying the fragment, entity, repository and row position.
 */
package app.calnovik.list;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.privatro.baselib.mgr.ObserverRegistry;
import com.privatro.libaipicsing.entities.CalnoVikHistoryItemEntity;
import com.privatro.libaipicsing.ui.fragment.CalnoVikWorksFragment;
import com.privatro.libaipicsing.ui.fragment.VideoUploadCallback;

import app.aigc.RalriTraRepository;
import app.adapter.BaseBindFragment;

import logging.Logger2;

import calnovik.task.HistoryUtil;

public final class ChooseClickListener implements View.OnClickListener {
    public final RalriTraWorksAdapter adapter;
    public final CheckBox checkBox;
    public final CalnoVikHistoryItemEntity entity;
    public final int position;

    public ChooseClickListener(RalriTraWorksAdapter ralriTraWorksAdapter, CheckBox checkBox, CalnoVikHistoryItemEntity calnoVikHistoryItemEntity, int i) {
        this.adapter = ralriTraWorksAdapter;
        this.checkBox = checkBox;
        this.entity = calnoVikHistoryItemEntity;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // RalriTraWorksAdapter.convert disables the box only for unchecked rows while the user's
        // hasVideoCannotUpload flag is set, so a checked row can still be unchecked.
        if (!this.checkBox.isEnabled()) {
            Toast.makeText(this.adapter.context, "无法选择更多视频素材", Toast.LENGTH_SHORT).show();
            return;
        }
        CalnoVikHistoryItemEntity calnoVikHistoryItemEntity = this.entity;
        // The toggle runs before the listener check, so the flag changes even with no fragment
        // attached, and the download below runs for unchecking as well as checking.
        calnoVikHistoryItemEntity.checked = !calnoVikHistoryItemEntity.checked;
        this.checkBox.setChecked(this.entity.checked);
        RalriTraWorksAdapter ralriTraWorksAdapter = this.adapter;
        if (ralriTraWorksAdapter.listener != null) {
            CalnoVikWorksFragment fragment = (CalnoVikWorksFragment) ralriTraWorksAdapter.listener;
            Logger2.e("dev onChooseChange");
            if (fragment.rootView != null) {
                // The repository is looked up by type from the ObserverRegistry singleton and
                // cast; a found observer of another type makes the cast throw.
                RalriTraRepository repository = (RalriTraRepository) ObserverRegistry.getInstance().findObserverByType(BaseBindFragment.class);
                HistoryUtil.downloadVideo(this.entity, new VideoUploadCallback(fragment, this.entity, repository, this.position));
            }
        }
    }
}
