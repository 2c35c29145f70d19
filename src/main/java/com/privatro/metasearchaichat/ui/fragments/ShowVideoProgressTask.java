/*
 * Shows one task's video conversion progress on AiVideoManageFragment. It makes the loading layout
 * visible, fills in the video title and time, configures the progress bar from the task, and shows
 * either a loading animation or the task's schedule image. A watch-progress popup, when present,
 * also receives the task's storyboard images.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.text.TextUtils;
import android.view.View;

import com.privatro.baselib.entities.TaskEntity;
import com.privatro.baselib.entities.VideoDetailEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.pop.PopWatchProgressWindow;

public final class ShowVideoProgressTask implements Runnable {

    public final AiVideoManageFragment fragment;
    public final VideoDetailEntity videoDetail;
    public final TaskEntity task;

    public ShowVideoProgressTask(AiVideoManageFragment fragment, VideoDetailEntity videoDetail, TaskEntity task) {
        this.fragment = fragment;
        this.videoDetail = videoDetail;
        this.task = task;
    }

    @Override
    public void run() {
        fragment.binding.layoutLoading.setVisibility(View.VISIBLE);
        fragment.binding.videoHistory5.setText(videoDetail.title);
        fragment.binding.videoHistory6.setText(videoDetail.addTime);
        // Max progress scales with the user's frame limit: maxFrames 5 gives 500.
        fragment.binding.convertProgressBar.setMaxProgress(100 * UserManage.maxFrames);
        fragment.binding.convertProgressBar.setLinearCheckInfoState(task);
        fragment.binding.convertProgressBar.setTvProgressInfo(AiVideoManageFragment.buildProgressText(fragment, task));

        if (TextUtils.isEmpty(task.scheduleImgUrl)) {
            fragment.binding.ivLoading.setVisibility(View.VISIBLE);
            // start the loading animation only when it is not already running
            // Restarting the animation while it is running would reset it, so it is played only
            // when it is stopped.
            if (!fragment.binding.ivLoading.isAnimating()) {
                fragment.binding.ivLoading.playAnimation();
            }
            // Resource id 0 clears the cover image so an earlier schedule image does not stay
            // behind the animation.
            fragment.binding.cvLoading.setImageResource(0);
        } else {
            fragment.binding.ivLoading.cancelAnimation();
            fragment.binding.ivLoading.setVisibility(View.GONE);
            // getDimension returns dp_8 already converted to pixels for the device; that value is
            // the corner radius.
            float radius = fragment.fragmentActivity.getResources().getDimension(R.dimen.dp_8);
            ImageLoader.loadImageWithRoundedCorners(fragment.fragmentActivity, fragment.binding.cvLoading, task.scheduleImgUrl, radius);
        }
        PopWatchProgressWindow watchProgressPopup = fragment.binding.convertProgressBar.popWatchWindow;
        if (watchProgressPopup != null) {
            watchProgressPopup.appendStoryboardImages(task);
        }
    }
}
