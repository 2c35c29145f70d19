/*
 * Handles a tap on a history item's checkbox in the person-history list. A disabled checkbox only
 * shows a toast and changes nothing. Otherwise the tap flips the entity's checked flag and mirrors
 * it on the checkbox. When the owning adapter has a listener whose own adapter is set, the
 * entity's video source is resolved through UrlSource. The result goes to an UploadCallback that
 * carries the fragment, the entity, the repository found in ObserverRegistry and the row position.
 */
package ai.person;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.privatro.baselib.mgr.ObserverRegistry;
import com.privatro.libaiperson.entities.DallaVoHistoryItemEntity;
import com.privatro.libaiperson.fragment.DallaVoWorksFragment;
import com.privatro.libaiperson.fragment.UploadCallback;

import logging.Logger2;

import app.aigc.RalriTraRepository;
import app.adapter.BaseBindFragment;
import app.quarolor.UrlSource;

/**
 * 选择监听器
 */
public final class ChooseClickListener implements View.OnClickListener {

    public final PersonHistoryAdapter owner;

    public final CheckBox checkBox;

    public final DallaVoHistoryItemEntity entity;

    public final int position;

    public ChooseClickListener(PersonHistoryAdapter owner, CheckBox checkBox, DallaVoHistoryItemEntity entity, int position) {
        this.owner = owner;
        this.checkBox = checkBox;
        this.entity = entity;

        this.position = position;
    }


    @Override
    public void onClick(View v) {
        // A disabled checkbox means the row cannot be picked, so the tap stops here with a toast
        // and the entity's checked flag stays as it was.
        if (!checkBox.isEnabled()) {
            Toast.makeText(owner.context, "无法选择更多视频素材", Toast.LENGTH_SHORT).show();
            return;
        }

        // The entity flag is flipped first and the checkbox is set from it, so the entity holds
        // the selection state and the view follows it.
        entity.checked = !entity.checked;
        checkBox.setChecked(entity.checked);

        final PersonHistoryAdapter.SelectListener listener = owner.listener;
        if (listener != null) {

            // Assumes the listener is an DallaVoWorksFragment; any other listener type throws
            // ClassCastException.
            DallaVoWorksFragment fragment = (DallaVoWorksFragment) listener;

            Logger2.e("wdc onChooseChange");

            // Resolving the source is skipped while the fragment has no adapter, so the toggle
            // still happens but no upload callback runs.
            if (fragment.adapter != null) {

                // The observer is looked up by BaseBindFragment type and cast to
                // RalriTraRepository; any other registered type throws ClassCastException.
                RalriTraRepository repo = (RalriTraRepository) ObserverRegistry.getInstance().findObserverByType(BaseBindFragment.class);

                // The position passed here lets the callback find the row that was tapped once the
                // source has been resolved.
                UrlSource.resolveVideoSource(entity, new UploadCallback(fragment, entity, repo, position));
            }
        }

    }

}
