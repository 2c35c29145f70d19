/*
 * Shows a "playback address invalid" toast on PowerPointPlayVideoActivity each time MediaPlayer
 * reports an error.
 */
package app.elvolia;

import android.media.MediaPlayer;
import android.widget.Toast;

import com.lorvozo.libaippt.ui.PowerPointPlayVideoActivity;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {

    public final PowerPointPlayVideoActivity activity;

    public VideoErrorListener(PowerPointPlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        PowerPointPlayVideoActivity activity = this.activity;
        activity.getClass();
        Toast.makeText(activity, "播放地址失效", Toast.LENGTH_SHORT).show();
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // OnCompletionListener.
        return true;
    }
}
