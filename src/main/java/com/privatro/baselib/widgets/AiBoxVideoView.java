package com.privatro.baselib.widgets;

import android.content.Context;
import android.graphics.Outline;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

/**
 * A video with a cover picture over it: the cover (first frame or a given image) shows until the
 * video is prepared and started.
 */
public class AiBoxVideoView extends FrameLayout {
    public final VideoView videoView;
    public final ImageView coverView;
    public boolean isPlaying;

    public AiBoxVideoView(Context context) {
        this(context, null);
    }

    public AiBoxVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiBoxVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public VideoView getVideoView() {
        return videoView;
    }

    /** The picture shown over the video before it plays. */
    public ImageView getImgFirstFrame() {
        return coverView;
    }

    public void showCover(int resId) {
        coverView.setImageResource(resId);
        coverView.setVisibility(VISIBLE);
    }

    public void seekTo(int millis) {
        videoView.seekTo(millis);
    }

    /** Moves the video to the given time, in milliseconds. */
    public void posTime(int millis) {
        videoView.seekTo(millis);
    }

    /**
     * Loads url for the task; the callback hears when it is prepared (and, when it is also a
     * completion listener, when it ends). The cover goes once the first frame can show.
     */
    public void setup(String url, String taskId, MediaPlayer.OnPreparedListener callback) {
        setTag(taskId);
        videoView.setOnPreparedListener(player -> {
            coverView.setVisibility(GONE);
            if (callback != null) {
                callback.onPrepared(player);
            }
        });
        if (callback instanceof MediaPlayer.OnCompletionListener) {
            videoView.setOnCompletionListener((MediaPlayer.OnCompletionListener) callback);
        }
        videoView.setVideoPath(com.privatro.baselib.net.DataService.url(url));
    }

    /** Plays url from the start, looping; the cover goes once the first frame can show. */
    public void play(String url) {
        videoView.setOnPreparedListener(player -> {
            player.setLooping(true);
            coverView.setVisibility(GONE);
            videoView.start();
            isPlaying = true;
        });
        videoView.setVideoPath(com.privatro.baselib.net.DataService.url(url));
    }

    /**
     * Sizes this view to show a width x height video as large as fits in container, keeping its
     * shape. Sizes of 0 leave the view as it is.
     */
    public void resize(View container, int width, int height) {
        int boxWidth = container.getWidth();
        int boxHeight = container.getHeight();
        if (width <= 0 || height <= 0 || boxWidth <= 0 || boxHeight <= 0) {
            return;
        }
        float scale = Math.min(boxWidth / (float) width, boxHeight / (float) height);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = Math.round(width * scale);
        params.height = Math.round(height * scale);
        setLayoutParams(params);
    }

    /**
     * Plays path in view: looping, muted and started at once as asked, with corners rounded by
     * cornerDp.
     */
    public static void playSource(AiBoxVideoView view, String path, boolean loop, boolean mute, boolean autoStart, int cornerDp) {
        float radius = cornerDp * view.getResources().getDisplayMetrics().density;
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
        view.videoView.setOnPreparedListener(player -> {
            player.setLooping(loop);
            if (mute) {
                player.setVolume(0.0F, 0.0F);
            }
            if (autoStart) {
                view.videoView.start();
                view.isPlaying = true;
                view.coverView.setVisibility(GONE);
            }
        });
        view.videoView.setVideoPath(com.privatro.baselib.net.DataService.url(path));
    }
}
