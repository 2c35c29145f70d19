/*
 * Once the video is prepared, sizes the VideoView to keep the video's aspect ratio at the view's
 * current height and passes the duration to the seek bar. It then starts playback, calls
 * updateProgress and schedules the controls to hide.
 */
package app.elvolia;

import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.privatro.baselib.widgets.AiBoxVideoSeekBar;
import com.lorvozo.libaippt.ui.PowerPointPlayVideoActivity;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    public final PowerPointPlayVideoActivity activity;

    public VideoPreparedListener(PowerPointPlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public void onPrepared(MediaPlayer mediaPlayer) {
        PowerPointPlayVideoActivity activity = this.activity;
        activity.getClass();
        final int videoWidth = mediaPlayer.getVideoWidth();
        final int videoHeight = mediaPlayer.getVideoHeight();
        // Width is derived from the view's existing height. For example, a 1920x1080 video in a
        // 540-pixel-high view gets width 1920*540/1080 = 960, and integer division drops any
        // fraction.
        int height = ((VideoView) activity.binding.videoView).getHeight();
        final ViewGroup.LayoutParams layoutParams = ((VideoView) activity.binding.videoView).getLayoutParams();
        // 按视频宽高比，根据当前高度计算宽度
        layoutParams.width = (videoWidth * height) / videoHeight;
        ((VideoView) activity.binding.videoView).setLayoutParams(layoutParams);
        ((AiBoxVideoSeekBar) activity.binding.frameView).setTotalTime(((VideoView) activity.binding.videoView).getDuration());
        ((VideoView) activity.binding.videoView).start();
        // Progress tracking begins only after start() has been called.
        activity.updateProgress();
        // hideControlsTask runs 2000 ms later on the activity's handler, once playback has already
        // started.
        activity.handler.postDelayed(activity.hideControlsTask, 2000L);
    }
}
