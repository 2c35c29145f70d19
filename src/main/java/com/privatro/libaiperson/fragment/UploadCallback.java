/*
 * Callback that receives a video URL for one entry and updates the uploader's selection to match
 * whether that entry is checked. A checked entry is added with selectVideo; when that returns
 * true, a toast about the 5MB limit is shown and the row is unchecked again. An unchecked entry is
 * removed with unselectVideo. The uploader and the grid are then told the selection changed.
 */
package com.privatro.libaiperson.fragment;

import android.widget.Toast;

import com.privatro.libaiperson.entities.DallaVoHistoryItemEntity;

import app.adapter.BaseAdapter;
import app.quarolor.UrlSource;
import app.aigc.RalriTraRepository;

public final class UploadCallback implements UrlSource.UrlCallback {
    public final RalriTraRepository uploader;
    /**
     * Index into the adapter's data; it must still point at the same entry when onUrl runs, since
     * the uncheck below goes through this index and not through entity.
     */
    public final int position;
    public final DallaVoHistoryItemEntity entity;
    public final DallaVoWorksFragment owner;

    public UploadCallback(DallaVoWorksFragment dallaVoWorksFragment, DallaVoHistoryItemEntity dallaVoHistoryItemEntity, RalriTraRepository ralriTraRepository, int i) {
        this.owner = dallaVoWorksFragment;
        this.entity = dallaVoHistoryItemEntity;
        this.uploader = ralriTraRepository;
        this.position = i;
    }

    @Override
    public final void onUrl(String url) {
        if (this.entity.checked) {
            boolean oversized = this.uploader.selectVideo(String.valueOf(this.entity.taskId), url);
            // A true return from selectVideo is handled as a rejected video: the row at position
            // is unchecked and only that item is redrawn.
            if (oversized) {
                Toast.makeText(this.owner.currentActivity, "该视频大于5MB，请选择其他视频上传", Toast.LENGTH_SHORT).show();
                BaseAdapter adapter = this.owner.adapter;
                ((DallaVoHistoryItemEntity) adapter.data.get(this.position)).checked = false;
                adapter.notifyItemChangedOnMain(this.position);
            }
        } else {
            this.uploader.unselectVideo(url);
        }
        // Runs on every path, so the uploader and the full grid are refreshed after both selecting
        // and unselecting.
        this.uploader.notifySelectionChanged();
        this.owner.adapter.notifyDataSetChangedOnMain();

    }
}
