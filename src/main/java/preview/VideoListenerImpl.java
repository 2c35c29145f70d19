/*
 * Handles "make same" from a character preview: when the model succeeded and its task sits above
 * position 0 in the adapter, that item is selected, its task id is stored and the points cost is
 * updated; the preview is dismissed in every case.
 */
package preview;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.pop.PopCornerVideoPreview;
import com.privatro.libaiperson.DallaVoMakeActivity;
import com.privatro.libaiperson.entities.DallaVoCharacterEntity;

import ai.person.CharacterAdapter;

/**
 * "Make same" in the preview of a character of DallaVoMakeActivity: a generated character becomes
 * the selected one and the preview closes.
 */
public final class VideoListenerImpl implements PopCornerVideoPreview.VideoPreviewListener {
    public final DallaVoMakeActivity activity;
    public final DallaVoCharacterEntity model;

    public VideoListenerImpl(DallaVoMakeActivity activity, DallaVoCharacterEntity model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onMakeSameClick() {
        CharacterAdapter adapter = activity.rvAdapter;
        if (model.getIsSuccess()) {
            int position = adapter.getTaskPosition(model.taskId);
            // A position of 0 or less changes nothing, but the preview still closes below.
            if (position > 0) {
                adapter.select(position);
                UserManage.setApTaskId(model.taskId);
                activity.updatePointsCost(model);
            }
        }
        PopCornerVideoPreview preview = activity.getCornerVideoPreview();
        if (preview != null) {
            preview.dismiss();
        }
    }
}
