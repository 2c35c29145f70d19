package kc;

import android.media.MediaPlayer;
import android.view.View;

import com.privatro.libimgvideo.pop.PopMaterialVideo;

/**
 * Once the material clip is prepared, hides its cover and play button and starts it looping.
 */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    public final PopMaterialVideo popup;

    public VideoPreparedListener(PopMaterialVideo popup) {
        this.popup = popup;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setLooping(true);
        popup.videoImage.setVisibility(View.GONE);
        popup.playButton.setVisibility(View.GONE);
        popup.videoView.start();
    }
}
