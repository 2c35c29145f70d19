/*
 * Keeps the teaching popup and, on each completion event, calls start on its videoView rather than
 * on the MediaPlayer passed in.
 */
package app.callbacks;

import android.media.MediaPlayer;

import com.privatro.baselib.pop.PopTeachFindOrder;

/**
 * Loops video by restarting when playback completes.
 */
public final class RestartOnCompletion implements MediaPlayer.OnCompletionListener {
    public final PopTeachFindOrder teachPopup;

    public RestartOnCompletion(PopTeachFindOrder popup) {
        this.teachPopup = popup;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        teachPopup.videoView.start();
    }
}
