/*
 * Scheduled by TaskPollRunnable; refreshes the video fragment's progress display from one task
 * entity. It updates the bar's check state and progress text, shows either the loading animation
 * or the task's schedule image, and adds storyboard images to the watch popup when one exists. It
 * ends by clearing isBusy, which lets the next poll schedule another update.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.text.TextUtils;
import android.view.View;


import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.entities.TaskEntity;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.pop.PopWatchProgressWindow;
import com.privatro.metasearchaichat.widgets.AiBoxConvertProgressBar;

public final class TaskProgressUpdateRunnable implements Runnable {
    public final AiVideoManageFragment videoFragment;
    /**
     * Task entity that the poll passed in when it posted this runnable.
     */
    public final TaskEntity task;

    public TaskProgressUpdateRunnable(AiVideoManageFragment aiVideoManageFragment, TaskEntity iconEntity) {
        this.videoFragment = aiVideoManageFragment;
        this.task = iconEntity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AiVideoManageFragment aiVideoManageFragment = this.videoFragment;
        aiVideoManageFragment.binding.convertProgressBar.setLinearCheckInfoState(this.task);
        this.videoFragment.binding.convertProgressBar.setTvProgressInfo(AiVideoManageFragment.buildProgressText(aiVideoManageFragment, this.task));
        // With no schedule image yet, the loading animation is shown and the image view is
        // cleared.
        if (TextUtils.isEmpty(this.task.scheduleImgUrl)) {
            this.videoFragment.binding.ivLoading.setVisibility(View.VISIBLE);
            LottieAnimationView lottieAnimationView = this.videoFragment.binding.ivLoading;
            // start the animation unless it is already running
            if (!lottieAnimationView.isAnimating()) {
                this.videoFragment.binding.ivLoading.playAnimation();
            }
            // Resource id 0 clears the image view.
            this.videoFragment.binding.cvLoading.setImageResource(0);
        } else if (this.videoFragment.binding.ivLoading.getVisibility() == View.VISIBLE) {
            this.videoFragment.binding.ivLoading.cancelAnimation();
            this.videoFragment.binding.ivLoading.setVisibility(View.GONE);
            // The corner radius is the dp_8 dimension converted to pixels.
            float dimension = this.videoFragment.fragmentActivity.getResources().getDimension(R.dimen.dp_8);
            AiVideoManageFragment aiVideoManageFragment2 = this.videoFragment;
            ImageLoader.loadImageWithRoundedCorners(aiVideoManageFragment2.fragmentActivity, aiVideoManageFragment2.binding.cvLoading, this.task.scheduleImgUrl, dimension);
        }
        AiBoxConvertProgressBar aiBoxConvertProgressBar = this.videoFragment.binding.convertProgressBar;
        TaskEntity taskEntity = this.task;
        PopWatchProgressWindow popWatchProgressWindow = aiBoxConvertProgressBar.popWatchWindow;
        // The watch popup may not exist, in which case the storyboard step is skipped.
        if (popWatchProgressWindow != null) {
            popWatchProgressWindow.appendStoryboardImages(taskEntity);
        }
        // Cleared last, so a new update can only be scheduled after this one's view work has run.
        this.videoFragment.isBusy = false;
    }
}
