/*
 * Marks every playback error as handled by returning true, so Android skips the completion
 * listener.
 */
package app.imgvideo;

import android.media.MediaPlayer;

public final class MusicErrorListener implements MediaPlayer.OnErrorListener {
    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        return true;
    }
}
