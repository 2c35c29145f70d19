/*
 * Starts EbsynthIntroFragment's video again each time playback completes, so the guide video plays
 * in a loop.
 */
package app.guide;

import android.media.MediaPlayer;

public final class VideoRestartListener implements MediaPlayer.OnCompletionListener {

    public final EbsynthIntroFragment fragment;

    public VideoRestartListener(EbsynthIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        fragment.binding.videoView.start();
    }
}
