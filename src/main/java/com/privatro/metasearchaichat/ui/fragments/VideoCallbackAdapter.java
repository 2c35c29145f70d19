package com.privatro.metasearchaichat.ui.fragments;

import com.privatro.metasearchaichat.manage.VideoManage;

/**
 * Task listener that only keeps the item callback holder it was built with.
 */
public final class VideoCallbackAdapter implements VideoManage.TaskListener {

    public final VideoFragment.ItemCallbackHolder holder;

    public VideoCallbackAdapter(VideoFragment.ItemCallbackHolder videoData) {
        this.holder = videoData;
    }
}
