/*
 * On click, cancels everything pending on the pay activity's main handler, hides the frame layout
 * and plays the reward animation.
 */
package com.privatro.metasearchaichat.ui;

import android.view.View;

public final class VipPayClickListener implements View.OnClickListener {
    public final VipPayActivity activity;

    public VipPayClickListener(VipPayActivity vipPayActivity) {
        this.activity = vipPayActivity;
    }

    @Override
    public final void onClick(View view) {
        VipPayActivity payActivity = this.activity;
        // Passing null removes every pending callback and message on this handler, so no queued
        // step can run after the reward animation starts.
        payActivity.mainHandler.removeCallbacksAndMessages(null);
        payActivity.binding.frameLayout.setVisibility(View.GONE);
        payActivity.playRewardAnimation();
    }
}
