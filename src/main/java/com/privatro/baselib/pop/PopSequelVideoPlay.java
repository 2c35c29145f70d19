/*
 * Shows a sequel video in a dismissible popup with a custom control bar, seek bar and time labels,
 * and hands the shown entity to the adapter when the use button is tapped. The VideoView's
 * play-state callback drives playback: state 2 stores the duration, starts playback and progress
 * updates and shows the controls, state 5 pins the bar at the end and releases the player, and -1
 * shows a toast and dismisses. The main-looper handler runs both the 500 ms progressUpdater loop
 * and the 5 s hideControlsTask.
 */
package com.privatro.baselib.pop;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import app.callbacks.SequelVideoStarter;

import debug.DebugLog;

import com.privatro.baselib.R;
import com.privatro.baselib.entities.VideoSequelModelEntity;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.baselib.utils.ViewAnimationBuilder;
import com.privatro.metasearchaichat.adapters.VideoSequelAdapter;

import logging.Logger2;

import razerdp.basepopup.BasePopupWindow;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

public class PopSequelVideoPlay extends BasePopupWindow implements View.OnClickListener {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Bound to the main looper so posted runnables may touch the views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public VideoView videoView;
    public TextView useButton;
    public ImageView closeButton;
    public SeekBar seekBar;
    public TextView currentTimeText;
    public TextView totalTimeText;
    public ImageView smallPlayButton;
    public ImageView stopIcon;
    public ImageView coverImage;
    public ImageView audioButton;
    public LinearLayoutCompat controlView;
    public CardView videoContainer;
    public VideoSequelModelEntity entity;
    /**
     * Created lazily in showControls and reused, so removeCallbacks can cancel the one pending
     * auto-hide.
     */
    public SequelVideoStarter hideControlsTask;
    public SelectionListener selectionListener;
    /**
     * seeking is true while the thumb is dragged; controlsVisible records the last show or hide
     * call; prepared becomes true on state 2 and gates the play buttons.
     */
    public boolean seeking = false, controlsVisible, prepared = false;
    public final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // The loop reschedules even when this check fails, so before preparation or while
            // dragging the bar is left alone but the ticks continue.
            if (!seeking && prepared && videoView != null && videoView.isPlaying()) {
                // The seek bar max is the duration converted the same way, so progress units are
                // milliseconds.
                int position = AppUtils.toInt(videoView.getCurrentPosition());
                seekBar.setProgress(position);
                currentTimeText.setText(formatTime(position));
            }
            // This runs every 500 ms until removeCallbacks is called, and is cancelled on
            // completion, on pause, at seek start and on dismiss.
            handler.postDelayed(this, 500); // 每500ms更新一次进度条
        }
    };

    /**
     * The adapter becomes the selection listener, so VideoSequelAdapter must implement
     * SelectionListener; back press and outside taps dismiss the popup over the
     * color_trans_black_80 background.
     */
    public PopSequelVideoPlay(Context context, VideoSequelAdapter adapter) {
        super(context);
        setBackPressEnable(true);
        setOutSideDismiss(true);
        //监听
        this.selectionListener = adapter;
        setBackgroundColor(context.getColor(R.color.color_trans_black_80));


        setContentView(onCreateContentView());
    }

    /**
     * Whole seconds only, with minutes not capped at 59: 125400 ms gives 125 s and 02:05, while
     * 3725000 ms gives 62:05.
     */
    public String formatTime(int millis) {
        int totalSeconds = millis / 1000;
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.layout_pop_sequel_video_play);
    }

    @Override
    public void onViewCreated(View view) {
        smallPlayButton = view.findViewById(R.id.small_video_play_control);
        currentTimeText = view.findViewById(R.id.tv_current_play_time);
        seekBar = view.findViewById(R.id.seek_bar);
        totalTimeText = view.findViewById(R.id.tv_total_play_time);
        stopIcon = view.findViewById(R.id.stop_video_icon);
        coverImage = view.findViewById(R.id.img_video_cover);
        controlView = view.findViewById(R.id.video_control_view);
        audioButton = view.findViewById(R.id.img_audio_door);
        videoContainer = view.findViewById(R.id.c_video_view);
        videoView = view.findViewById(R.id.video_view);
        useButton = view.findViewById(R.id.tv_use_btn);
        closeButton = view.findViewById(R.id.img_close);

        closeButton.setOnClickListener(this);
        useButton.setOnClickListener(this);
        videoContainer.setOnClickListener(this);
        smallPlayButton.setOnClickListener(this);
        stopIcon.setOnClickListener(this);
        audioButton.setOnClickListener(this);

        // Set up listener for video play state changes
        videoView.setOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                DebugLog.log("jdo playState=", playState);
                // State 2 is treated as prepared: the duration sets the seek bar range and total
                // time before playback starts, and the cover is hidden 200 ms later.
                if (playState == 2) {
                    prepared = true;
                    int duration = AppUtils.toInt(videoView.getDuration());
                    seekBar.setMax(duration);
                    totalTimeText.setText(formatTime(duration));
                    videoView.start();
                    handler.postDelayed(() -> coverImage.setVisibility(View.GONE), 200);
                    showPlayButton();
                    startProgressUpdates();
                    // 开始自动隐藏定时器
                    showControls();
                } else if (playState == 3) {//播放中
                    Logger2.e("jdo 播放中");
                } else if (playState == 5) {//完成播放
                    Logger2.e("jdo 播放完成");
                    // Completion stops the ticks and pins bar and time at the duration, so they
                    // read full even if the last tick came earlier.
                    handler.removeCallbacks(progressUpdater);
                    seekBar.setProgress(seekBar.getMax());
                    currentTimeText.setText(formatTime(seekBar.getMax()));
                    smallPlayButton.setImageResource(R.mipmap.stop_mode_video);
                    stopIcon.setVisibility(View.VISIBLE);
                    if (entity != null) {
                        coverImage.setVisibility(View.VISIBLE);
                        ImageLoader.loadImageOptional(getContext(), coverImage, entity.videoCover, true);
                    }
                    videoView.pause();
                    videoView.release();
                } else if (playState == -1) {//播放失败
                    Logger2.e("jdo 播放失败");
                    Toast.makeText(getContext(), "视频播放失败，请检查网络后重试。", Toast.LENGTH_SHORT).show();
                    // dismiss also removes the progress loop and releases the player.
                    dismiss();
                }
            }

            @Override
            public void onPlayerStateChanged(int playerState) {

            }
        });
        //播放的seekbar监听
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the label here; programmatic setProgress from
                // progressUpdater already sets it.
                if (fromUser) {
                    currentTimeText.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
                //停止进度条更新
                handler.removeCallbacks(progressUpdater);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seeking = false;
                // Progress is in milliseconds, so the released thumb seeks straight to that
                // position before the loop restarts.
                videoView.seekTo(seekBar.getProgress());
                // 重新启动进度条更新
                startProgressUpdates();
            }
        });
    }

    /**
     * 隐藏控制器
     */
    public void hideControls() {
        Logger2.e("devtom 隐藏控制器");
        ViewAnimationBuilder builder = new ViewAnimationBuilder();
        builder.init(getContext());
        builder.target = controlView;
        // Hide and show use the same call with the last two values swapped, 0 to the measured
        // height here; controlsVisible is set without waiting for any animation callback.
        builder.animateTranslationY(0, 0, controlView.getMeasuredHeight());
        builder.startAnimator(300);
        controlsVisible = false;
    }

    /**
     * 显示播放按钮
     */
    public void showPlayButton() {
        smallPlayButton.setImageResource(R.mipmap.small_video_play);
        stopIcon.setVisibility(View.GONE);
    }

    /**
     * Slides the control bar back in (measured height to 0) and, only while the video is playing,
     * arms a hide after 5 s; a paused video keeps its controls up.
     */
    public void showControls() {
        Logger2.e("devtom 显示控制器");
        ViewAnimationBuilder builder = new ViewAnimationBuilder();
        builder.init(getContext());
        builder.target = controlView;
        builder.animateTranslationY(0, controlView.getMeasuredHeight(), 0);
        builder.startAnimator(300);
        controlsVisible = true;
        if (videoView.isPlaying()) {
            if (hideControlsTask == null) {
                hideControlsTask = new SequelVideoStarter(this);
            }
            // 重置之前的定时器
            handler.removeCallbacks(hideControlsTask);
            // 重新设置5秒钟后隐藏控件的定时器
            handler.postDelayed(hideControlsTask, 5000);
        }
    }

    @Override
    public void dismiss() {
        // Every dismiss path, including use, close and playback failure, stops the progress loop
        // and pauses and releases the player.
        super.dismiss();
        handler.removeCallbacks(progressUpdater);
        if (videoView != null) {
            videoView.pause();
            videoView.release();
        }
    }

    @Override
    public void onClick(View view) {
        // The entity is passed to the listener before dismiss releases the player; a null listener
        // just closes.
        if (view == useButton) {
            if (selectionListener != null) {
                selectionListener.collectSequel(entity);
            }
            dismiss();
        } else if (view == closeButton) {
            dismiss();
        } else if (view == smallPlayButton) {
            // Taps before the first state 2 are ignored.
            if (!prepared) return;
            if (videoView.isPlaying()) {
                videoView.pause();
                smallPlayButton.setImageResource(R.mipmap.stop_mode_video);
                stopIcon.setVisibility(View.VISIBLE);
                // 停止进度条更新
                handler.removeCallbacks(progressUpdater);
            } else {
                videoView.start();
                showPlayButton();
                startProgressUpdates();
            }
        } else if (view == videoContainer) {
            if (controlsVisible) {
                hideControls();
            } else {
                showControls();
            }
        } else if (view == stopIcon) {
            if (!prepared) return;
            // This icon only resumes a paused video, then toggles the control bar; while playing a
            // tap does nothing.
            if (!videoView.isPlaying()) {
                videoView.start();
                showPlayButton();
                startProgressUpdates();
                if (controlsVisible) {
                    hideControls();
                } else {
                    showControls();
                }
            }
        } else if (view == audioButton) {
            // The icon and mute state follow the VideoView's mute flag; the muted branch
            // unmutes.
            if (videoView.isMute()) {
                audioButton.setImageResource(R.mipmap.video_audio_door_open);
                videoView.setMute(false);
            } else {
                audioButton.setImageResource(R.mipmap.video_audio_door_close);
                videoView.setMute(true);
            }
        }
    }

    /**
     * Removing before posting keeps a single chain; without it every call from state 2, seek end
     * or resume would add another 500 ms loop.
     */
    public void startProgressUpdates() {
        handler.removeCallbacks(progressUpdater);
        handler.post(progressUpdater);
    }

    /**
     * Implemented by the adapter passed to the constructor; receives the entity when the use
     * button is tapped.
     */
    public interface SelectionListener {
        /**
         * 收集
         */
        void collectSequel(VideoSequelModelEntity item);
    }
}
