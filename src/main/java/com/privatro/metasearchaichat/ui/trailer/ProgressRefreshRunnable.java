/*
 * Delayed refresh of the converting panel, posted 500 ms ahead by the status poll. It sets the
 * progress text from the task's schedule and switches between the Lottie placeholder and the
 * task's cover image. It clears the fragment's refreshPending flag at the end, and that flag is
 * what lets the poll schedule the next refresh.
 */
package com.privatro.metasearchaichat.ui.trailer;

import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.entities.TrailerTaskEntity;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.metasearchaichat.R;

public final class ProgressRefreshRunnable implements Runnable {
    public final TrailerListFragment fragment;
    public final TrailerTaskEntity task;

    public ProgressRefreshRunnable(TrailerListFragment trailerListFragment, TrailerTaskEntity trailerTaskEntity) {
        this.fragment = trailerListFragment;
        this.task = trailerTaskEntity;
    }

    @Override
    public final void run() {
        // A schedule of "0" selects the first of two fixed progress texts; "0" is also the
        // schedule a newly started task is saved with.
        if (this.task.getSchedule().equals(String.valueOf(0))) {
            this.fragment.binding.convertProgressBar.setTvProgressInfo("\u6392\u961f\u4e2d\uff0c\u8bf7\u7a0d\u5019");
        } else {
            this.fragment.binding.convertProgressBar.setTvProgressInfo("\u89c6\u9891\u751f\u6210\u4e2d");
        }
        // With no cover URL yet, the placeholder animation plays (it is restarted only if it has
        // stopped) and the cover view is cleared with resource 0.
        if (TextUtils.isEmpty(this.task.scheduleImgUrl)) {
            this.fragment.binding.lottieConverting.setVisibility(View.VISIBLE);
            LottieAnimationView lottie = this.fragment.binding.lottieConverting;
            if (!lottie.isAnimating()) {
                lottie.playAnimation();
            }
            this.fragment.binding.ivConvertCover.setImageResource(0);
        } else if (this.fragment.binding.lottieConverting.getVisibility() == View.VISIBLE) {
            this.fragment.binding.lottieConverting.cancelAnimation();
            this.fragment.binding.lottieConverting.setVisibility(View.GONE);
            float radius = this.fragment.fragmentActivity.getResources().getDimension(R.dimen.dp_8);
            ImageLoader.loadImageWithRoundedCorners(this.fragment.fragmentActivity, this.fragment.binding.ivConvertCover, this.task.scheduleImgUrl, radius);
        }
        this.fragment.refreshPending = false;
    }
}
