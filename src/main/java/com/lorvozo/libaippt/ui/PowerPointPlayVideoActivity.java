/*
 * Plays a preview video full screen. createContentView inflates the layout into binding, which
 * initViews then needs to wire the VideoView's prepared, completion and error listeners, the seek
 * bar's drag listener and the click targets. initData hands the intent's video address, passed
 * through DataService.url, to the VideoView. All delayed work runs on one main-looper handler:
 * progressTask ticks every half second through updateProgress while the video plays, and
 * hideControlsTask clears the controls two seconds after a tap starts playback. releaseResources
 * drops both pending tasks and stops playback.
 */
package com.lorvozo.libaippt.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import app.elvolia.VideoCompletionListener;
import app.elvolia.VideoErrorListener;
import app.elvolia.VideoPreparedListener;
import app.util.MainActionRunnable;

import com.lorvozo.libaippt.R;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.widgets.AiBoxVideoSeekBar;

/**
 * Plays a PPT template's preview video (extra "VIDEO_URL") full screen: a tap on the video pauses
 * or plays it, the seek bar follows and moves it, and the controls fade after two seconds.
 */
public class PowerPointPlayVideoActivity extends BaseBindActivity<BasePresenter> implements AiBoxVideoSeekBar.OnSeekBarDragClickListener {
    public static final int initialFlag = 0;
    public static final int DEFAULT_INDEX = 0;

    /** The page's views, by the names its listeners use. */
    public static final class Views {
        public final View root;
        public final View videoView;
        public final ImageView playImage;
        public final View frameView;
        public final ImageView closeImage;

        public Views(View root) {
            this.root = root;
            this.videoView = root.findViewById(R.id.shared_ppt_video);
            this.playImage = root.findViewById(R.id.shared_ppt_video_play);
            this.frameView = root.findViewById(R.id.shared_ppt_video_seek);
            this.closeImage = root.findViewById(R.id.shared_ppt_video_close);
        }
    }

    public Views binding;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Hides the play button and seek bar. */
    public final Runnable hideControlsTask = () -> {
        binding.playImage.setVisibility(View.GONE);
        binding.frameView.setVisibility(View.GONE);
    };
    /** Moves the seek bar along while the video plays. */
    public final Runnable progressTask = new MainActionRunnable(this, -1);

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        View root = getLayoutInflater().inflate(R.layout.shared_activity_ppt_play_video, null, false);
        binding = new Views(root);
        return root;
    }

    @Override
    public final void initViews() {
        VideoView video = (VideoView) binding.videoView;
        video.setOnPreparedListener(new VideoPreparedListener(this));
        video.setOnCompletionListener(new VideoCompletionListener(this));
        video.setOnErrorListener(new VideoErrorListener(this));
        ((AiBoxVideoSeekBar) binding.frameView).setOnSeekBarDragClickListener(this);
        video.setOnClickListener(this);
        binding.playImage.setOnClickListener(this);
        binding.closeImage.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        String url = getIntent().getStringExtra("VIDEO_URL");
        // Without the extra, no path is set and the player stays empty.
        if (url != null) {
            ((VideoView) binding.videoView).setVideoPath(com.privatro.baselib.net.DataService.url(url));
        }
    }

    @Override
    public final void releaseResources() {
        // Passing null clears every pending task and message on the handler, so neither a tick nor
        // a hide runs against the stopped player.
        handler.removeCallbacksAndMessages(null);
        ((VideoView) binding.videoView).stopPlayback();
    }

    /** Shows where the video is, and asks again shortly while it plays. */
    public final void updateProgress() {
        VideoView video = (VideoView) binding.videoView;
        ((AiBoxVideoSeekBar) binding.frameView).setCurrentTime(video.getCurrentPosition());
        // Removing first keeps at most one tick pending. Once the video is paused or finished
        // nothing is reposted, so the ticks stop until updateProgress is called again.
        handler.removeCallbacks(progressTask);
        if (video.isPlaying()) {
            handler.postDelayed(progressTask, 500L);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == binding.closeImage) {
            finish();
            return;
        }
        // The video and the play button share this path: each tap shows the controls and cancels
        // any pending hide.
        VideoView video = (VideoView) binding.videoView;
        binding.playImage.setVisibility(View.VISIBLE);
        binding.frameView.setVisibility(View.VISIBLE);
        handler.removeCallbacks(hideControlsTask);
        if (video.isPlaying()) {
            video.pause();
            // Pausing posts no hide, so the controls stay up with the play icon until the next
            // tap.
            binding.playImage.setImageResource(com.privatro.baselib.R.mipmap.fullscreen_video_play);
        } else {
            video.start();
            binding.playImage.setImageResource(com.privatro.baselib.R.mipmap.fullscreen_video_stop);
            updateProgress();
            // The 2000 ms countdown starts from this tap, because any earlier hide was removed
            // above.
            handler.postDelayed(hideControlsTask, 2000L);
        }
    }

    @Override
    public void onDragFinished(long progress) {
        VideoView video = (VideoView) binding.videoView;
        // The drag position is cast to int for seekTo, which takes milliseconds; playback then
        // resumes and updateProgress restarts the ticks.
        video.seekTo((int) progress);
        video.start();
        updateProgress();
    }

    @Override
    public void onDragProgress(long progress) {
        // Cancelling the hide during a drag keeps the seek bar from vanishing under the finger.
        // onDragFinished posts no new hide, so the controls stay until the next tap.
        handler.removeCallbacks(hideControlsTask);
    }
}
