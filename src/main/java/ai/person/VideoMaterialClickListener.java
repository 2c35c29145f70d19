/*
 * Lets the user change a row's video material from a popup. Media playback is paused through the
 * adapter's listener, if one is set, before the dialog opens with the entity's video URL and
 * position. When a choice is made, an unchecked row is selected by simulating a click on the
 * stored view. A checked row is left alone.
 */
package ai.person;

import android.view.View;

import com.privatro.baselib.pop.PopSelectVideoMaterial;
import com.privatro.baselib.utils.DialogUtils;
import com.privatro.libaiperson.entities.DallaVoHistoryItemEntity;

/**
 * 视频素材更换监听器
 */
public final class VideoMaterialClickListener implements View.OnClickListener {

    public final PersonHistoryAdapter owner;

    public final DallaVoHistoryItemEntity entity;

    public final int position;

    public final View view;

    public VideoMaterialClickListener(PersonHistoryAdapter owner, DallaVoHistoryItemEntity entity, int position, View view) {
        this.owner = owner;
        this.entity = entity;

        this.position = position;
        this.view = view;
    }


    @Override
    public void onClick(View v) {
        final PersonHistoryAdapter.SelectListener listener = owner.listener;
        if (listener != null) {
            // Playback is paused before the popup appears. Without a listener, the dialog still
            // opens.
            listener.pauseMedia();
        }

        DialogUtils.showSelectVideoMaterial(owner.context, entity.videoUrl, position, new PopSelectVideoMaterial.OnSelectListener() {
            @Override
            public void onSelect(int position) {
                // An already checked row is not clicked again, since a second click on the view
                // could toggle it off.
                if (entity.checked) {
                    return;
                }

                // 未选中时触发条目点击
                view.performClick();
            }
        });
    }

}
