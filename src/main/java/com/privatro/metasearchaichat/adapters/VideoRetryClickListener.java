/*
 * Passes a retry tap for one video to the adapter's guideListener.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;

import com.privatro.baselib.entities.VideoDetailEntity;

/**
 * 视频重试按钮点击监听器
 */
public final class VideoRetryClickListener implements View.OnClickListener {
    public final VideoHistoryAdapter adapter;
    public final VideoDetailEntity entity;

    public VideoRetryClickListener(VideoHistoryAdapter adapter, VideoDetailEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // In selection mode, or when no guideListener is set, the tap is ignored.
        if (!adapter.selectionMode) {
            if (adapter.guideListener != null) {
                adapter.guideListener.onClickRetryVideo(entity);
            }
        }

    }
}
