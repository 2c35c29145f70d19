package com.privatro.metasearchaichat.ui.fragments;

import com.privatro.metasearchaichat.manage.VideoManage;

/**
 * Task listener of a retried video: once the task is reset, the video list is loaded again.
 */
public final class VideoCallbackAdapter implements VideoManage.TaskListener {

    public final AiVideoManageFragment.ItemCallbackHolder holder;

    public VideoCallbackAdapter(AiVideoManageFragment.ItemCallbackHolder videoData) {
        this.holder = videoData;
    }

    @Override
    public final void onRetry() {
        holder.fragment.videoViewModel.loadHistory(0, 1);
    }
}
