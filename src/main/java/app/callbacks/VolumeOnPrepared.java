/*
 * Sets the left and right channel volumes to full scale, 1.0, once preparation finishes.
 */
package app.callbacks;

import android.media.MediaPlayer;

/**
 * Unmutes audio when MediaPlayer prepares.
 */
public final class VolumeOnPrepared implements MediaPlayer.OnPreparedListener {

    @Override
    public final void onPrepared(MediaPlayer mp) {
        mp.setVolume(1f, 1f);
    }
}
