/*
 * Fills the fragment's converting panel for a running trailer task. It shows the panel, sets the
 * title and add time, sizes the progress bar, picks the progress text from the schedule, and shows
 * either the Lottie placeholder or the task's cover. Unlike the delayed refresh, it always loads
 * the cover when a URL exists, whatever the animation state is.
 */
package com.privatro.metasearchaichat.ui.trailer;

import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.entities.TrailerTaskEntity;
import com.privatro.baselib.entities.VideoDetailEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.metasearchaichat.R;

public final class TaskProgressUiRunnable implements Runnable {
    public final TrailerListFragment fragment;
    public final VideoDetailEntity video;
    public final TrailerTaskEntity task;

    public TaskProgressUiRunnable(TrailerListFragment trailerListFragment, VideoDetailEntity videoDetailEntity, TrailerTaskEntity trailerTaskEntity) {
        this.fragment = trailerListFragment;
        this.video = videoDetailEntity;
        this.task = trailerTaskEntity;
    }

    @Override
    public final void run() {
        this.fragment.binding.layoutConverting.setVisibility(View.VISIBLE);
        String title = this.video.title;
        // When the video has no title of its own, the task's script title is used; that title is
        // the first 25 characters of the script.
        String displayTitle = TextUtils.isEmpty(title) ? this.task.getScriptTitle() : title;
        this.fragment.binding.tvConvertTitle.setText(displayTitle);
        this.fragment.binding.tvConvertTime.setText(this.video.addTime);
        // The bar's maximum is maxFrames times 100. With maxFrames 5 it is 500, which is also the
        // value the status poll must reach before it treats a successful task as complete.
        this.fragment.binding.convertProgressBar.setMaxProgress(UserManage.maxFrames * 100);
        // A schedule of "0" selects the first of two fixed texts; any other schedule selects the
        // second.
        if (this.task.getSchedule().equals(String.valueOf(0))) {
            this.fragment.binding.convertProgressBar.setTvProgressInfo("\u6392\u961f\u4e2d\uff0c\u8bf7\u7a0d\u5019");
        } else {
            this.fragment.binding.convertProgressBar.setTvProgressInfo("\u89c6\u9891\u751f\u6210\u4e2d");
        }
        // With no cover URL yet, the placeholder plays and the cover view is cleared. Otherwise
        // the animation is stopped and hidden, and the cover is loaded with rounded corners of
        // radius dp_8.
        if (TextUtils.isEmpty(this.task.scheduleImgUrl)) {
            this.fragment.binding.lottieConverting.setVisibility(View.VISIBLE);
            LottieAnimationView lottie = this.fragment.binding.lottieConverting;
            if (!lottie.isAnimating()) {
                lottie.playAnimation();
            }
            this.fragment.binding.ivConvertCover.setImageResource(0);
        } else {
            this.fragment.binding.lottieConverting.cancelAnimation();
            this.fragment.binding.lottieConverting.setVisibility(View.GONE);
            float radius = this.fragment.fragmentActivity.getResources().getDimension(R.dimen.dp_8);
            ImageLoader.loadImageWithRoundedCorners(this.fragment.fragmentActivity, this.fragment.binding.ivConvertCover, this.task.scheduleImgUrl, radius);
        }
    }
}
