/*
 * Mutes a video as soon as its MediaPlayer is prepared, then tells the trailer activity to hide
 * its loading indicator.
 */
package obnenia;

import android.media.MediaPlayer;

import com.privatro.metasearchaichat.ui.boardchange.trailer.AiChangeTrailerBoardListActivity;

    // 静默播放准备监听器
    public final class MutePreparedListener implements MediaPlayer.OnPreparedListener {
        public final AiChangeTrailerBoardListActivity activity;

        public MutePreparedListener(AiChangeTrailerBoardListActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onPrepared(MediaPlayer player) {
            // Setting both channels to 0 silences playback without pausing it.
            player.setVolume(0f, 0f);
            activity.hideLoading();
        }
    }
