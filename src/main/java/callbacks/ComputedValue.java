package callbacks;

import android.media.MediaPlayer;

/**
 * Starts a prepared video at once (the order-finding teaching video of PopTeachFindOrder).
 */
public final class ComputedValue implements MediaPlayer.OnPreparedListener {

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }
}
