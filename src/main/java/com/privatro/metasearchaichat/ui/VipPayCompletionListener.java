/*
 * When a clip finishes, points the activity's shared AutoSwitchTask at the stored position and
 * reposts it at once on the main handler.
 */
package com.privatro.metasearchaichat.ui;

import android.media.MediaPlayer;

public final class VipPayCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VipPayActivity activity;
    public final int position;

    public VipPayCompletionListener(VipPayActivity vipPayActivity, int i) {
        this.activity = vipPayActivity;
        this.position = i;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        VipPayActivity activity = this.activity;
        VipPayActivity.AutoSwitchTask runnable = activity.switchTask;
        runnable.index = position;
        // Removing first cancels any earlier or delayed post of the same task, leaving only the
        // immediate one pending.
        activity.mainHandler.removeCallbacks(runnable);
        activity.mainHandler.post(activity.switchTask);
    }
}
