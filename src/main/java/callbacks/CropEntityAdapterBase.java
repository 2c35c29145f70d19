package callbacks;

import android.media.MediaPlayer;

import com.privatro.baselib.pop.PopTeachFindOrder;

/**
 * Plays the teaching video again from the start each time it ends, while the popup is open.
 */
public final class CropEntityAdapterBase implements MediaPlayer.OnCompletionListener {

    public final PopTeachFindOrder popup;

    public CropEntityAdapterBase(PopTeachFindOrder popup) {
        this.popup = popup;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (popup.isShowing()) {
            popup.videoView.start();
        }
    }
}
