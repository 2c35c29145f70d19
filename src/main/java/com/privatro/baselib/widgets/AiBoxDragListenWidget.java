/*
 * Plays a remote audio clip with MediaPlayer and scrolls a clipped waveform image sideways as it
 * plays, so the scroll offset stands for the playback position at 30 pixels per second. playAudio2
 * builds or resumes the player and sizes the waveform. startScroll drives a main-looper runnable
 * that nudges the scroll view. onScrollChange turns each offset back into seekPosition and a
 * remaining-time label. Touches pause the auto-scroll on press and call play on release, which
 * seeks to seekPosition, so a drag becomes a jump in the audio; totalDuration is only filled by
 * logMeasurements, which has to run before the remaining times mean anything.
 */
package com.privatro.baselib.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.baselib.R;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.AudioRecordUtils;
import com.privatro.baselib.utils.MiscUtils;
import app.databinding.ScrollContentBinding;
import debug.DebugLog;
import logging.Logger2;
import app.helper.PlayerCompletionListener;
import app.helper.PlayerPreparedListener;
import common.ContextHolder;
import views.ViewFinder;

import java.io.IOException;

/**
 * 音频拖动试听控件：波形图随播放滚动，拖动后从对应位置继续播放
 */
public class AiBoxDragListenWidget extends FrameLayout implements View.OnScrollChangeListener, AudioRecordUtils.PlayCallback, View.OnTouchListener {

    public final Context context;
    public ScrollContentBinding binding;
    public AiBoxClipCornerImageView waveImage;
    public LinearLayout audioBehaviorLayout;
    public AiBoxNoFlingHorScrollView scrollView;
    public TextView durationText;
    public View waveMaskView;
    public int audioTrackImgRes; // 声音轨迹图片

    public int seekPosition;   // 点击播放播放器时需要定位的时间节点
    public int duration;       // 音频时长
    /**
     * Copied from duration only in logMeasurements; onScrollChange subtracts seekPosition from it,
     * so while it is still 0 any positive scroll stops playback.
     */
    public int totalDuration;  // 音频时长备份

    public Handler handler;
    /**
     * Only one loop is kept: startScroll removes the previous runnable before replacing it, so
     * repeated calls do not stack scrolling.
     */
    public Runnable scrollRunnable;
    public MediaPlayer mediaPlayer;

    public OnDragPlayListener dragPlayListener;


    public AiBoxDragListenWidget(Context context) {
        this(context, null);
    }

    public AiBoxDragListenWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiBoxDragListenWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = ContextHolder.checkNotNull(context);

        handler = new Handler(Looper.getMainLooper());
        View view = LayoutInflater.from(this.context).inflate(R.layout.widget_drag_listen_layout, this, false);
        // Each lookup stores its id in id first, so if a view is absent the exception after the
        // nested checks names the first one missing; on success the constructor returns early.
        int id = R.id.img_audio;
        AiBoxClipCornerImageView imgAudio = ViewFinder.findChildView(id, view);
        if (imgAudio != null) {
            id = R.id.linear_audio_behavior;
            LinearLayout linearAudioBehavior = ViewFinder.findChildView(id, view);
            if (linearAudioBehavior != null) {
                id = R.id.scroll_hor_view;
                AiBoxNoFlingHorScrollView scrollHorView = ViewFinder.findChildView(id, view);
                if (scrollHorView != null) {
                    id = R.id.tv_bgm_duration;
                    TextView tvBgmDuration = ViewFinder.findChildView(id, view);
                    if (tvBgmDuration != null) {
                        id = R.id.view_mask;
                        View viewMask = ViewFinder.findChildView(id, view);
                        if (viewMask != null) {
                            id = R.id.view_wave_mask;
                            View viewWaveMask = ViewFinder.findChildView(id, view);
                            if (viewWaveMask != null) {
                                binding = new ScrollContentBinding((ConstraintLayout) view, imgAudio, linearAudioBehavior,
                                        scrollHorView, tvBgmDuration, viewMask, viewWaveMask);
                                waveImage = imgAudio;
                                scrollView = scrollHorView;
                                durationText = tvBgmDuration;
                                waveMaskView = viewWaveMask;
                                audioBehaviorLayout = linearAudioBehavior;

                                scrollHorView.setOnTouchListener(this);
                                scrollView.setOnScrollChangeListener(this);
                                ScrollContentBinding contentBinding = binding;
                                ConstraintLayout root;
                                switch (contentBinding.type) {
                                    case 0:
                                        root = contentBinding.root;
                                        break;
                                    default:
                                        root = contentBinding.root;
                                        break;
                                }
                                addView(root);
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public interface OnDragPlayListener {
        /**
         * Receives 1 when play starts a paused player, 0 when a horizontal drag is left to the
         * scroll view, and 2 from stopPlaying.
         */
        void onDragState(int state);
    }

    public void setOnDragPlayListener(OnDragPlayListener dragPlayListener) {
        this.dragPlayListener = dragPlayListener;
    }

    public void setAudioTrackImgRes(int audioTrackImgRes) {
        this.audioTrackImgRes = audioTrackImgRes;
    }

    /**
     * 播放音频，并按音频时长裁剪波形图
     */
    public final void playAudio2(int duration, String source) {
        // Without a player, a new one is built and prepared asynchronously for the resolved URL;
        // with one, it resumes from where it paused and the scroll restarts. An IOException from
        // setDataSource releases and clears the player so the next call starts over, but the
        // waveform sizing below still runs.
        MiscUtils.logConcat("audio source -> ", source);
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build());
                mediaPlayer.setDataSource(context, Uri.parse(com.privatro.baselib.net.DataService.url(source)));
                // Prepared off the UI thread; PlayerPreparedListener starts it and its scroll,
                // unless the row was stopped (playing cleared) while it was preparing.
                playing = true;
                mediaPlayer.prepareAsync();
                mediaPlayer.setVolume(1, 1);
                mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(this));
                mediaPlayer.setOnCompletionListener(new PlayerCompletionListener(this));
            } else {
                mediaPlayer.start();
                startScroll();
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

        // 首次设置时显示完整时长
        if (this.duration == 0) {
            String formatTime = AppUtils.formatMinuteSecond(duration);
            durationText.setText(formatTime);
        }
        this.duration = duration;

        // 计算好需要走的距离
        int routeDuration = this.duration;
        // Example: a 160000 ms clip is 160 s, and at 30 px per second that is 4800 px of waveform
        // to scroll through.
        float routeSeconds = (float)routeDuration / 1000.0F;
        float routePx = routeSeconds * 30;

        // 适配波形图
        Bitmap originBitmap = waveImage.bitmap = BitmapFactory.decodeResource(waveImage.context.getResources(), audioTrackImgRes);
        // The waveform comes from audioTrackImgRes, so set it with setAudioTrackImgRes beforehand;
        // the full decoded bitmap stays on the image view's bitmap field while only the clipped
        // copy is shown.
        int originWidth = originBitmap.getWidth();
        int originHeight = originBitmap.getHeight();
        DebugLog.log("tracer bitmap 尺寸 - 宽度：", originWidth);

        // The clip width is the route length rounded up and capped at the image width: 4800 px
        // against a 3000 px image keeps 3000, while 20000 ms gives 600. A duration of 0 or less
        // gives width 0, which Bitmap.createBitmap rejects.
        int clipWidth = Math.ceil(routePx) > originWidth ? originWidth : (int) Math.ceil(routePx);
        Bitmap clippedBitmap = Bitmap.createBitmap(originBitmap, 0, 0, clipWidth, originHeight);
        waveImage.setImageBitmap(clippedBitmap);

        Logger2.debug("tracer bitmap 尺寸 - clipped 宽度：" + clippedBitmap.getWidth());
        Logger2.info("tracer 根据每秒走的px值，制定应走总长 时间 = " + routeSeconds);
        Logger2.info("tracer 根据每秒走的px值，制定步长 像素 = " + 30.0);
        Logger2.info("tracer 根据每秒走的px值，制定应走总长 像素 = " + routePx);
        Logger2.info("tracer 根据每秒走的px值，波形图总长 像素 = " + waveImage.getMeasuredWidth());
    }

    /**
     * The runnable moves the scroll view one pixel and reposts itself, so it runs until
     * pausePlayer, a touch down or detaching removes it.
     */
    public final void startScroll() {
        int step = 1;
        // interval is ceil(100 / 30) = 4, so the runnable reposts every 10 * 4 = 40 ms, one pixel
        // each time.
        int interval = (int) Math.ceil(100F / 30F); // 每秒滚动30像素，间隔以10毫秒为单位向上取整

        if (scrollRunnable != null) {
            handler.removeCallbacks(scrollRunnable);
        }

        scrollRunnable = new Runnable() {
            @Override
            public void run() {
                scrollView.scrollBy(step, 0);
                handler.postDelayed(this, 10 * interval);
            }
        };
        handler.post(scrollRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Scrolling is removed on detach, so it restarts here only if the player is still playing
        // on reattach.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            startScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollRunnable);
        super.onDetachedFromWindow();
    }

    /**
     * Copies duration into totalDuration, the value onScrollChange subtracts from, and starts the
     * scroll only while playing is set; the logged widths are measured sizes, so they read 0
     * before layout.
     */
    public final void logMeasurements() {
        totalDuration = duration;
        int lineWidth = audioBehaviorLayout.getMeasuredWidth();
        int scrollWidth = scrollView.getMeasuredWidth();
        int imgWidth = waveImage.getMeasuredWidth();

        Logger2.verbose("tracer 音频波形图宽度 width = " + lineWidth);
        Logger2.verbose("tracer 音频滑动控件 width = " + scrollWidth);
        Logger2.verbose("tracer 音频图片控件 width = " + imgWidth);
        Logger2.verbose("tracer 音频时长 duration = " + totalDuration); // 160秒 -> 4800像素

        // A row stopped while its stream was preparing keeps its waveform still.
        if (playing) {
            startScroll();
        }
    }

    /**
     * 重置播放器
     */
    public final void resetPlayer() {
        Logger2.verbose("MediaPlay 是 = " + mediaPlayer);
        if (mediaPlayer == null) {
            return;
        }

        // pausePlayer stops the scroll runnable and shows the wave mask before the position is
        // rewound and the player released.
        pausePlayer();
        scrollView.scrollTo(0, 0);
        mediaPlayer.release();
        // After release the player is discarded, so the next playAudio2 builds and prepares a new
        // one.
        mediaPlayer = null;

        Logger2.verbose("！！重置播放器！！");
    }

    public final void play() {
        if (mediaPlayer != null) {
            // Seeks on every call, so a resume after a drag continues from the offset
            // onScrollChange converted, and after stopPlaying from 0.
            mediaPlayer.seekTo(seekPosition);
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                if (dragPlayListener != null) {
                    dragPlayListener.onDragState(1);
                }
            }
            startScroll();
        }
    }

    @Override
    public final void onScrollChange(View scrollView, int scrollX, int scrollY, int oldX, int oldY) {
        // An offset of 0 skips this block, including the rewind done by stopPlaying and
        // resetPlayer, so the full-duration label they set is kept.
        if (scrollX > 0) {
            // Any positive offset marks the widget as playing. Example: scrollX 90 gives 90 / 30 *
            // 1000 = 3000 ms; with totalDuration 10000 the label shows 7000 ms left, and at
            // scrollX 300 the remainder reaches 0 and playback stops.
            playing = true;

            // 每秒走30像素，换算出滑动位置对应的毫秒数
            seekPosition = (int) ((float) scrollX / 30 * 1000);

            // 剩余时长 = 总时长 - 已滑过的时长
            int totalSeek = totalDuration - seekPosition;

            // 走超了就停止
            if (totalSeek <= 0) {
                stopPlaying();
                return;
            }

            String formatTime = AppUtils.formatMinuteSecond(totalSeek);
            durationText.setText(formatTime);
        }

        // 走到边界了也停止
        if (!scrollView.canScrollHorizontally(1)) {
            // canScrollHorizontally(1) turns false at the right edge, so reaching the end of the
            // waveform also stops and rewinds.
            stopPlaying();
        }
    }

    /**
     * Set when a player starts preparing and by any positive scroll, cleared by stopPlaying.
     */
    public boolean playing; // 是否播放标识
    /**
     * Position of the last ACTION_DOWN, compared on each move to tell a mostly horizontal drag
     * from other movement.
     */
    public float downX, downY;

    @Override
    public final boolean onTouch(View view, MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                handler.removeCallbacks(scrollRunnable); // 按下时停止自动滚动
                break;

            case MotionEvent.ACTION_MOVE:
                float x = e.getX();
                float y = e.getY();

                Logger2.debug("tracer MOVE x = " + x);
                Logger2.info("tracer MOVE y = " + y);
                Logger2.debug("tracer MOVE getMeasuredWidth() = " + this.getMeasuredWidth());
                Logger2.info("tracer MOVE getMeasuredHeight() = " + this.getMeasuredHeight());

                // 手指靠近左右边缘时直接恢复播放
                if (x > 20 && this.getMeasuredWidth() - x > 20) {
                    // 横向位移不大于纵向位移时恢复播放
                    float dx = Math.abs(x - downX);
                    float dy = Math.abs(y - downY);
                    // Example: down at (100, 50), move to (130, 60) gives dx 30, dy 10, ratio 3,
                    // so state 0 is reported and false lets the scroll view scroll; a move to
                    // (105, 70) gives ratio 0.25 and resumes playback. A move with dy 0 counts as
                    // a drag.
                    if (dy > 0 && dx / dy <= 1) {
                        play();
                        return true;
                    }

                    if (dragPlayListener != null) {
                        dragPlayListener.onDragState(0);
                    }
                    return false;
                } else {
                    // Near either edge, playback resumes and returning true keeps the scroll view
                    // from handling the move.
                    play();
                }
                return true;

            case MotionEvent.ACTION_UP:
                // Release resumes from seekPosition; returning false still lets the scroll view
                // process the up event.
                play();
                break;
        }
        return false;
    }

    /**
     * 停止播放，并重新显示完整时长
     */
    public final void stopPlaying() {
        // Resets seekPosition to 0 and rewinds the scroll, so the next play starts from the
        // beginning; the player is only paused, not released.
        Logger2.verbose("tracer 停止播放");
        playing = false;
        seekPosition = 0;
        String formatTime = AppUtils.formatMinuteSecond(duration);
        durationText.setText(formatTime);
        pausePlayer();
        scrollView.scrollTo(0, 0);
        if (dragPlayListener != null) {
            dragPlayListener.onDragState(2);
        }
    }

    /**
     * Without a player nothing happens, not even removing the scroll runnable.
     */
    public final void pausePlayer() {
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.pause();
        handler.removeCallbacks(scrollRunnable);
        handler.post(()-> waveMaskView.setVisibility(View.VISIBLE));
    }
}
