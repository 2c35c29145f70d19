/*
 * When the pay screen's media player is prepared, this stores it on the activity, schedules a
 * ReloadTask 400 ms later and applies isMuted. Muting sets both channels to 0 and shows one volume
 * icon; unmuting sets both to 1 and shows the other.
 */
package com.privatro.metasearchaichat.ui;

import android.media.MediaPlayer;

import app.util.ReloadTask;

public final class VipPayPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VipPayActivity activity;

    public VipPayPreparedListener(VipPayActivity vipPayActivity) {
        this.activity = vipPayActivity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        VipPayActivity activity = this.activity;
        // The player is stored first so that the mute branch below and the rest of the activity
        // use this prepared instance.
        activity.mediaPlayer = mediaPlayer;
        activity.mainHandler.postDelayed(new ReloadTask(this, 11), 400L);
        if (activity.isMuted) {
            activity.mediaPlayer.setVolume(0.0F, 0.0F);
            activity.volumeButton.setImageResource(2131757498);
        } else {
            activity.mediaPlayer.setVolume(1.0F, 1.0F);
            activity.volumeButton.setImageResource(2131757497);
        }
    }
}
