/*
 * Receives a video path from ZaltaRelTaskManager for the grid item at position and works with the
 * RalriTraRepository uploader. A checked item's path is only size-checked, and an unchecked item's
 * path is added to the uploader. In both cases the upload is finished and the whole grid is
 * rebound.
 */
package com.privatro.libpicdance.ui.fragment;

import android.widget.Toast;

import com.privatro.libpicdance.entities.ZaltaRelHistoryEntity;

import app.aigc.RalriTraRepository;
import app.zaltarel.ZaltaRelTaskManager;

public final class VideoUploadCallback implements ZaltaRelTaskManager.VideoPathListener {
    public final ZaltaRelWorksFragment fragment;
    public final ZaltaRelHistoryEntity entity;
    public final RalriTraRepository uploader;
    public final int position;

    public VideoUploadCallback(final ZaltaRelWorksFragment fragment,
                               final ZaltaRelHistoryEntity entity,
                               final RalriTraRepository uploader,
                               final int position) {
        this.fragment = fragment;
        this.entity = entity;
        this.uploader = uploader;
        this.position = position;
    }

    @Override
    public final void onVideoPathReady(final String path) {
        if (entity.checked) {
            // If the file is too large, a toast asks for another video. The check is then cleared
            // on the adapter entry at position, not on entity, and only that row is rebound.
            if (uploader.isTooLarge(entity.taskId, path)) {
                Toast.makeText(fragment.currentActivity, "该视频大于5MB，请选择其他视频上传", Toast.LENGTH_SHORT).show();
                ((ZaltaRelHistoryEntity) fragment.adapter.data.get(position)).checked = false;
                fragment.adapter.notifyItemChangedOnMain(position);
            }
        } else {
            uploader.addVideoPath(path);
        }

        uploader.finishUpload();
        fragment.adapter.notifyDataSetChangedOnMain();
    }
}
