/*
 * When a video in PowerPointPlayVideoActivity plays to the end, resets the custom seek bar to time
 * zero. It then shows the play image again with the fullscreen play icon.
 */
package app.elvolia;

import android.media.MediaPlayer;
import android.view.View;

import com.privatro.baselib.R;
import com.privatro.baselib.widgets.AiBoxVideoSeekBar;
import com.lorvozo.libaippt.ui.PowerPointPlayVideoActivity;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    public final PowerPointPlayVideoActivity activity;

    public VideoCompletionListener(PowerPointPlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public void onCompletion(MediaPlayer mediaPlayer) {
        PowerPointPlayVideoActivity activity = this.activity;
        ((AiBoxVideoSeekBar) activity.binding.frameView).setCurrentTime(0L);
        activity.binding.playImage.setVisibility(View.VISIBLE);
        // The icon is set explicitly, so the button shows the play state whatever image it held
        // during playback.
        activity.binding.playImage.setImageResource(R.mipmap.fullscreen_video_play);
    }
}
