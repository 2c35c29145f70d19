/*
 * Receives a history item's local video file from HistoryUtil and updates the uploader's selection
 * on the UI thread. A checked item is selected, and a rejection from the uploader unchecks it
 * again with a size toast. An unchecked item is deselected by path. Either way, the selection is
 * refreshed and the grid redrawn.
 */
package com.privatro.libaipicsing.ui.fragment;

import android.widget.Toast;

import com.privatro.libaipicsing.entities.CalnoVikHistoryItemEntity;

import app.aigc.RalriTraRepository;

import app.app.AppInitializer;

import app.adapter.BaseAdapter;

import calnovik.task.HistoryUtil;

public final class VideoUploadCallback implements HistoryUtil.FileCheckCallback {
    public final CalnoVikWorksFragment fragment;
    public final CalnoVikHistoryItemEntity entity;
    public final RalriTraRepository uploader;
    public final int position;

    public VideoUploadCallback(CalnoVikWorksFragment fragment, CalnoVikHistoryItemEntity entity, RalriTraRepository uploader, int position) {
        this.fragment = fragment;
        this.entity = entity;
        this.uploader = uploader;
        this.position = position;
    }

    @Override
    public final void onFileReady(String filePath) {
        // The work touches the adapter and shows toasts, so it runs on the current activity's UI
        // thread.
        AppInitializer.getCurrentActivity().runOnUiThread(() -> handleVideoFile(filePath));
    }

    private void handleVideoFile(String filePath) {
        CalnoVikHistoryItemEntity item = this.entity;
        if (item.checked) {
            // A true result from selectVideo is handled as a rejection; the item id is passed as
            // text.
            if (this.uploader.selectVideo(String.valueOf(item.id), filePath)) {
                AppInitializer.getCurrentActivity().runOnUiThread(this::rejectOversizedVideo);
            }
        } else {
            this.uploader.unselectVideo(filePath);
        }
        // Runs after both selecting and deselecting, so the grid always reflects the uploader's
        // current selection.
        this.uploader.refreshSelection();
        this.fragment.adapter.notifyDataSetChangedOnMain();
    }

    private void rejectOversizedVideo() {
        Toast.makeText(VideoUploadCallback.this.fragment.currentActivity, "该视频大于5MB，请选择其他视频上传", Toast.LENGTH_SHORT).show();
        BaseAdapter adapter = VideoUploadCallback.this.fragment.adapter;
        int position = VideoUploadCallback.this.position;
        ((CalnoVikHistoryItemEntity) adapter.data.get(position)).checked = false;
        adapter.notifyItemChangedOnMain(position);
    }
}
