/*
 * Popup that previews one extend-style video with its own controls and can mark that video as the
 * chosen style in ExtendVideoStyleActivity. The video view's state listener drives playback. On
 * prepare it sets the seek bar range and total time, starts playing, hides the cover after 200 ms
 * and starts a 500 ms progress loop on a main-thread handler. On completion it stops that loop,
 * and on error it dismisses. Play, pause, seek, mute and the control show/hide logic share the
 * prepared, userSeeking and controlsVisible flags. The use button needs videoEntity to be set, and
 * dismiss cancels the progress loop and the pending hideControlsTask, then releases the player.
 */
package com.privatro.libaishortdrama.pop;

import java.util.List;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.baselib.utils.ViewAnimationBuilder;
import com.privatro.libaishortdrama.R;
import com.privatro.libaishortdrama.entities.VideoExtendStyleEntity;
import com.privatro.libaishortdrama.ui.ExtendVideoStyleActivity;

import quatavik.VideoPlayRunnable;

import debug.DebugLog;

import logging.Logger2;

import razerdp.basepopup.BasePopupWindow;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

public class PopExtendVideoPlay extends BasePopupWindow implements View.OnClickListener {
    public ImageView closeBtn, stopIcon, playControlIcon,audioBtn,coverImage;
    public CardView videoCard;
    public TextView useBtn;
    public VideoExtendStyleEntity videoEntity;
    public LinearLayoutCompat controlView;

    // ====== 视频相关字段 ======
    public TextView currentTimeText, totalTimeText;
    public SeekBar seekBar;
    public VideoView videoView;

    /**
     * Main-looper handler that runs the progress loop, the delayed cover hide and
     * hideControlsTask, so every one of them touches views on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True while the user drags the seek bar; the progress loop then skips its writes so it does
     * not pull the thumb back.
     */
    public boolean userSeeking = false;
    /**
     * Set on the first prepared state; clicks on the play control and the stop icon are ignored
     * until then.
     */
    public boolean prepared = false;
    /**
     * Tracks whether controlView was last shown or hidden; a tap on the video card toggles based
     * on it.
     */
    public boolean controlsVisible;
    /**
     * Created lazily in showControls and then reused, so removeCallbacks can find and cancel the
     * pending instance.
     */
    public VideoPlayRunnable hideControlsTask;

    public PopExtendVideoPlay.PlayCallback callback;

    public interface PlayCallback {
    }


    /**
     * The second argument is kept as callback; the use button later casts it back to
     * ExtendVideoStyleActivity to update the style list.
     */
    public PopExtendVideoPlay(ExtendVideoStyleActivity activity, ExtendVideoStyleActivity callback) {
        super(activity);
        setOutSideTouchable(true);
        setOutSideDismiss(true);
        this.callback = callback;
        setBackgroundColor(activity.getColor(com.privatro.baselib.R.color.color_trans_black_80));
        setContentView(onCreateContentView());
    }

    public final View onCreateContentView() {
        return createPopupById(R.layout.layout_pop_extend_video_play);
    }

    @Override
    public final void onViewCreated(View view) {
        playControlIcon  = (ImageView) view.findViewById(R.id.small_video_play_control);
        currentTimeText = (TextView) view.findViewById(R.id.tv_current_play_time);
        seekBar = (SeekBar) view.findViewById(R.id.seek_bar);
        totalTimeText = (TextView) view.findViewById(R.id.tv_total_play_time);
        stopIcon = (ImageView) view.findViewById(R.id.stop_video_icon);
        coverImage = (ImageView) view.findViewById(R.id.img_video_cover);
        controlView = (LinearLayoutCompat) view.findViewById(R.id.video_control_view);
        audioBtn = (ImageView) view.findViewById(R.id.img_audio_door);
        videoCard = (CardView) view.findViewById(R.id.c_video_view);
        videoView = (VideoView) view.findViewById(R.id.video_view);
        useBtn = (TextView) view.findViewById(R.id.tv_use_btn);
        closeBtn = (ImageView) view.findViewById(R.id.img_close);
        closeBtn.setOnClickListener(this);
        useBtn.setOnClickListener(this);
        videoCard.setOnClickListener(this);
        playControlIcon.setOnClickListener(this);
        stopIcon.setOnClickListener(this);
        audioBtn.setOnClickListener(this);
        videoView.setOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                DebugLog.log("zyx playState=" , playState);
                if (playState == BaseVideoView.STATE_PREPARED) {
                    //视频播放准备完成，自动播放
                    prepared = true;
                    // Duration is in milliseconds, so the seek bar range is too; a 15300 ms video
                    // gives max 15300 and a total label of 00:15.
                    int duration = AppUtils.toInt(videoView.getDuration());
                    seekBar.setMax(duration);
                    totalTimeText.setText(formatTime(PopExtendVideoPlay.this,duration));
                    videoView.start();
                    // The cover stays up for 200 ms after start and is then hidden.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            coverImage.setVisibility(View.GONE);
                        }
                    }, 200);
                    resetPlayIcon();
                    startProgressUpdates();
                    showControls();
                } else if (playState == BaseVideoView.STATE_PLAYING) {
                    // playing
                    Logger2.e("zyx 播放中");
                } else if (playState == BaseVideoView.STATE_PLAYBACK_COMPLETED) {
                    // playback completed
                    Logger2.e("zyx 播放完成");
                    // Ends the self-reposting progress loop, then pins the bar and current label
                    // to the full duration, so the end state reads e.g. 00:15 / 00:15 even if the
                    // last tick was missed.
                    handler.removeCallbacks(progressTask);
                    seekBar.setProgress(seekBar.getMax());
                    currentTimeText.setText(formatTime(PopExtendVideoPlay.this,seekBar.getMax()));
                    // Shows the paused icons so a later tap on the play control or stop icon can
                    // start again.
                    playControlIcon.setImageResource(com.privatro.baselib.R.mipmap.stop_mode_video);
                    stopIcon.setVisibility(View.VISIBLE);
                    // The cover is restored only when videoEntity is set; its coverUrl is loaded
                    // into coverImage.
                    if (videoEntity != null) {
                        coverImage.setVisibility(View.VISIBLE);
                        ImageLoader.loadImageOptional(getContext(), coverImage, videoEntity.coverUrl, true);
                    }
                    videoView.pause();
                    // Pausing and then calling release() means the next play starts fresh from the cover
                    // state.
                    videoView.release();
                } else if (playState == BaseVideoView.STATE_ERROR) {
                    // playback error
                    Logger2.e("zyx 播放失败");
                    // After the toast, dismiss cancels the handler tasks and releases the player.
                    Toast.makeText(getContext(), "视频播放失败，请检查网络后重试。", Toast.LENGTH_SHORT).show();
                    dismiss();
                }
            }

            @Override
            public void onPlayerStateChanged(int playerState) {

            }
        });


        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags update the label here; the progress loop sets the label itself when
                // it moves the bar.
                if (fromUser) {
                    currentTimeText.setText(formatTime(PopExtendVideoPlay.this, progress));
                }
            }
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The loop is stopped for the whole drag so its setProgress calls cannot move the
                // thumb under the finger.
                userSeeking = true;
                handler.removeCallbacks(progressTask);
            }
            public void onStopTrackingTouch(SeekBar seekBar) {
                userSeeking = false;
                // The player seeks once, when the drag ends, not on every progress change; the
                // loop then resumes from the new position.
                videoView.seekTo(seekBar.getProgress());
                startProgressUpdates();
            }
        });
    }
    public static final int START_POSITION;

    static {
        START_POSITION = 0;
    }


    /**
     * Runs a 300 ms Y translation on controlView based on its measured height and marks the
     * controls visible. Only while the video is playing does it schedule hideControlsTask 5000 ms
     * later. It removes any pending instance first, so repeated taps restart the 5 s countdown
     * instead of stacking tasks.
     */
    public final void showControls() {
        Logger2.e("trace 显示控制器");
        ViewAnimationBuilder animation = new ViewAnimationBuilder();
        animation.init(getContext());
        animation.target = controlView;
        animation.animateTranslationY(0, controlView.getMeasuredHeight(), 0);
        animation.startAnimator(300);
        controlsVisible = true;
        if (videoView.isPlaying()) {
            if (hideControlsTask == null) {
                hideControlsTask = new VideoPlayRunnable(this);
            }
            handler.removeCallbacks(hideControlsTask);
            handler.postDelayed(hideControlsTask, 5000);
        }
    }

    /**
     * Same 300 ms animation with the translation arguments in reverse order; it does not cancel a
     * pending hideControlsTask.
     */
    public final void hideControls() {
        Logger2.e("trace 隐藏控制器");
        ViewAnimationBuilder animation = new ViewAnimationBuilder();
        animation.init(getContext());
        animation.target = controlView;
        animation.animateTranslationY(0, 0, controlView.getMeasuredHeight());
        animation.startAnimator(300);
        controlsVisible = false;
    }

    @Override
    public final void onClick(View view) {
        if (view == useBtn) {
            if (callback != null) {
                // Every entry whose id matches this popup's videoEntity is selected and all the
                // others are cleared. selectedStyleId takes that id, then the list is refreshed
                // and the extend button is enabled. videoEntity must be non-null here, or reading
                // its id fails.
                VideoExtendStyleEntity videoEntity = this.videoEntity;
                ExtendVideoStyleActivity activity = (ExtendVideoStyleActivity) callback;
                for (VideoExtendStyleEntity styleEntity : (List<VideoExtendStyleEntity>) activity.styleAdapter.data) {
                    if (videoEntity.id == styleEntity.id) {
                        activity.selectedStyleId = styleEntity.id;
                        styleEntity.isSelect = true;
                    } else {
                        styleEntity.isSelect = false;
                    }
                }
                activity.styleAdapter.notifyDataSetChangedOnMain();
                activity.binding.extendButton.setEnabled(true);
            }
            // The popup closes whether or not a callback was set.
            dismiss();
        } else if (view == closeBtn) {
            dismiss();
        } else if (view == playControlIcon) {
            if (!prepared) return;
            // Pausing swaps in the paused icon, shows the center stop icon and stops the progress
            // loop. Resuming reverses all three through resetPlayIcon and startProgressUpdates.
            if (videoView.isPlaying()) {
                videoView.pause();
                playControlIcon.setImageResource(com.privatro.baselib.R.mipmap.stop_mode_video);
                stopIcon.setVisibility(View.VISIBLE);
                handler.removeCallbacks(progressTask);
            } else {
                videoView.start();
                resetPlayIcon();
                startProgressUpdates();
            }
        } else if (view == videoCard) {
            if (controlsVisible) {
                hideControls();
            }else {
                showControls();
            }
        } else if (view == stopIcon) {
            // The center icon only starts playback; a tap while the video is already playing does
            // nothing. After starting, it toggles the controls the same way a tap on the video
            // card does.
            if (!prepared) return;
            if (!videoView.isPlaying()) {
                videoView.start();
                resetPlayIcon();
                startProgressUpdates();
                if (controlsVisible) {
                    hideControls();
                }else {
                    showControls();
                }
            }
        } else if (view == audioBtn) {
            // The icon follows the new state: the open image when unmuting, the closed image when
            // muting.
            if (videoView.isMute()) {
                audioBtn.setImageResource(com.privatro.baselib.R.mipmap.video_audio_door_open);
                videoView.setMute(false);
            }else {
                audioBtn.setImageResource(com.privatro.baselib.R.mipmap.video_audio_door_close);
                videoView.setMute(true);
            }
        }
    }

    /**
     * Reposts itself every 500 ms until it is removed, even while paused or seeking. It writes to
     * the bar and label only when the player is prepared, playing and not being dragged. For
     * example, position 65400 ms sets progress 65400 and the label 01:05.
     */
    public final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (!userSeeking && prepared && videoView != null && videoView.isPlaying()) {
                int pos = AppUtils.toInt(videoView.getCurrentPosition());
                seekBar.setProgress(pos);
                currentTimeText.setText(formatTime(PopExtendVideoPlay.this,pos));
            }
            handler.postDelayed(this, 500);
        }
    };

    public final void startProgressUpdates() {
        // Removing before posting keeps a single copy of the loop alive, so repeated calls never
        // double the update rate.
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    /**
     * Puts the icons into the playing state: the small play-control image, with the center stop
     * icon hidden.
     */
    public final void resetPlayIcon() {
        playControlIcon.setImageResource(com.privatro.baselib.R.mipmap.small_video_play);
        stopIcon.setVisibility(View.GONE);
    }

    public static String formatTime(PopExtendVideoPlay videoPlay,int millis) {
        // Truncates to whole seconds and prints two-digit minutes and seconds. 125999 ms gives
        // 02:05, and minutes are not capped, so 6000000 ms gives 100:00.
        int total = millis / 1000;
        int minutes = total / 60;
        int seconds = total % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }


    @Override
    public final void dismiss() {
        // The error path and the close and use buttons all end here. After the popup closes, both
        // handler tasks are removed so neither runs against it, then the player is paused and
        // released.
        super.dismiss();
        handler.removeCallbacks(progressTask);
        if (hideControlsTask != null) {
            handler.removeCallbacks(hideControlsTask);
        }
        if (videoView != null) {
            videoView.pause();
            videoView.release();
        }
    }

}
