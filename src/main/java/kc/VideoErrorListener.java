package kc;

import android.media.MediaPlayer;

/**
 * Marks a playback error of the material preview as handled, so VideoView shows no error dialog.
 */
public final class VideoErrorListener implements MediaPlayer.OnErrorListener {

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        return true;
    }
}
