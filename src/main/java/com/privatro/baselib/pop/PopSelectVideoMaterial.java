/*
 * Shows a rounded-card popup that previews one video material on a TextureView and reports its
 * position when the user selects it. onViewCreated binds the views, routes clicks of the close,
 * select, play, audio and texture views to onClick, and creates the first MediaPlayer with its
 * listeners, while MaterialSurfaceListener, given this popup, is attached to the texture. Each
 * playVideo call rebuilds the player and calls loadVideoSource, which picks a downloaded copy or
 * the remote URL and prepares asynchronously. The prepared listener starts playback only when
 * autoPlay is set; position and volumeOn are kept for onClick.
 */
package com.privatro.baselib.pop;

import android.animation.Animator;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import anim.PopAnimationType;
import anim.PopAnimatorBuilder;

import app.app.AppInitializer;

import app.callbacks.MaterialSurfaceListener;
import app.callbacks.UiRunnable;

import com.privatro.baselib.R;
import com.privatro.baselib.utils.FileUtils;

import common.ContextHolder;

import logging.Logger2;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import razerdp.basepopup.BasePopupWindow;

/**
 * 圆角视频素材选择
 */
public class PopSelectVideoMaterial extends BasePopupWindow implements View.OnClickListener {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Used by loadVideoSource to resolve the download_resources directory for cached videos.
     */
    public final Context context;
    /**
     * Replaced on every playVideo call; listeners attach to one instance, so initPlayerListeners
     * must run after each assignment.
     */
    public MediaPlayer mediaPlayer;
    public CardView cardData;
    public TextView selectButton;
    public ImageView closeButton;
    public TextureView textureView;
    public ImageView playButton;
    public ImageView audioButton;
    /**
     * autoPlay decides whether a prepared player starts by itself or waits for a tap; prepared is
     * reset for each new player and set once it reports ready.
     */
    public boolean autoPlay, prepared;
    /**
     * True means full volume (1.0, 1.0); the audio button toggles it together with the player
     * volume and the icon.
     */
    public boolean volumeOn = true;
    public OnSelectListener selectListener;
    public ImageView frameImage;
    /**
     * Index passed to playVideo and handed back through OnSelectListener.onSelect.
     */
    public int position;

    public PopSelectVideoMaterial(Context context) {
        super(context);
        this.context = ContextHolder.checkNotNull(context);
        setContentView(onCreateContentView());
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.pop_select_video_material);
    }

    @Override
    public void onViewCreated(View view) {
        cardData = view.findViewById(R.id.card_data);
        textureView = view.findViewById(R.id.texture_view);
        frameImage = view.findViewById(R.id.img_video_frame);
        closeButton = view.findViewById(R.id.img_pop_close);
        playButton = view.findViewById(R.id.img_video_play);
        audioButton = view.findViewById(R.id.img_audio);
        selectButton = view.findViewById(R.id.tv_select_current);
        closeButton.setOnClickListener(this);
        selectButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        textureView.setOnClickListener(this);
        audioButton.setOnClickListener(this);
        audioButton.setVisibility(View.VISIBLE);
        // Created here so onClick has a player as soon as the views exist; playVideo later
        // releases and replaces it.
        mediaPlayer = new MediaPlayer();
        initPlayerListeners();
        // 设置TextureView的表面纹理监听器
        textureView.setSurfaceTextureListener(new MaterialSurfaceListener(this));
    }

    /**
     * Attaches the prepared, error and completion listeners to the current mediaPlayer; without
     * this call a new instance would neither autostart, loop nor hide the first-frame image.
     */
    public void initPlayerListeners() {
        prepared = false;
        mediaPlayer.setOnPreparedListener(mediaPlayer -> {
            Logger2.e("jdo " + "initVideoListener_mediaPlayer_onPrepared");
            prepared = true;
            // 当准备完成时，开始播放
            if (!mediaPlayer.isPlaying()) {
                if (autoPlay) {
                    mediaPlayer.start();
                }
            }
            // The first frame stays visible 200 ms after preparation; the Timer fires on a
            // background thread, so the hide is posted to the current activity's UI thread.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    // 延迟隐藏视频首帧图
                    AppInitializer.getCurrentActivity().runOnUiThread(() -> frameImage.setVisibility(View.GONE));
                }
            }, 200);
        });
        // 设置错误监听器
        mediaPlayer.setOnErrorListener(new PlayerErrorListener());
        // 设置完成监听器，确保即使视频播放完毕也能重新开始播放
        mediaPlayer.setOnCompletionListener(new LoopCompletionListener());
    }

    /**
     * Each call replaces mediaPlayer with a fresh instance, and the previous one is released
     * here.
     */
    public void playVideo(final int pos, String fileUrl) {
        // Stored first so a later select reports the index of the video being shown.
        position =pos;
        // The UiRunnable, given this popup and the URL, runs on a new cached pool thread while the
        // player is rebuilt here on the calling thread.
        ExecutorService executor = Executors.newCachedThreadPool();
        executor.submit(new UiRunnable(0, this, fileUrl));
        try {
            if (mediaPlayer != null) mediaPlayer.release();
            mediaPlayer = new MediaPlayer();
            initPlayerListeners();
            loadVideoSource(fileUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Playback itself starts later in the prepared listener. Example: if getFileNameFromUrl gives
     * clip.mp4 and download_resources/clip.mp4 exists, that path is played; otherwise a download
     * starts and the URL, passed through DataService.url, is streamed meanwhile.
     */
    public void loadVideoSource(String fileUrl) {
        try {
            if (fileUrl.contains("https") || fileUrl.contains("http")) {
                String targetDirPath = FileUtils.getAiboxFilesDir(context, "download_resources");
                String videoFileName = FileUtils.getFileNameFromUrl(fileUrl);
                File rootPath = new File(targetDirPath, videoFileName);
                if (rootPath.exists()) {
                    mediaPlayer.setDataSource(rootPath.getPath());
                    Logger2.log("圆角视频弹窗（做同款弹窗）使用本地已下载的视频播放");
                } else {
                    //将文件下载到本地永久保存
                    if (fileUrl.startsWith("https") || fileUrl.startsWith("http")) {
                        FileUtils.downloadFileWithCallback(fileUrl, targetDirPath, new DownloadCallback());
                    }
                    mediaPlayer.setDataSource(com.privatro.baselib.net.DataService.url(fileUrl));
                }
            } else {
                mediaPlayer.setDataSource(com.privatro.baselib.net.DataService.url(fileUrl));
            }
            // 准备播放器
            mediaPlayer.prepareAsync();
            playButton.setVisibility(View.GONE);
            // 注意：这里不直接调用mediaplayer.start(),而是在On preparedListener里监听到了start才调用。
        } catch (Exception e) {
            // A failing setDataSource skips prepareAsync, so prepared stays false and the play
            // overlay keeps its state.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == closeButton) {
            dismiss();
        } else if (view == textureView) {
            // Tapping the video toggles pause and resume, and the play overlay is shown only while
            // paused.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playButton.setVisibility(View.VISIBLE);
            } else {
                mediaPlayer.start();
                playButton.setVisibility(View.GONE);
            }
        } else if (view == audioButton) {
            //点击开关音量
            if (volumeOn) {
                if (mediaPlayer != null) {
                    audioButton.setImageResource(R.mipmap.pay_audio_close);
                    mediaPlayer.setVolume(0f, 0f);
                    volumeOn = false;
                }
            } else {
                if (mediaPlayer != null) {
                    mediaPlayer.setVolume(1.0f, 1.0f);
                    audioButton.setImageResource(R.mipmap.pay_audio);
                    volumeOn = true;
                }
            }
        } else if (view == playButton) {
            mediaPlayer.start();
            playButton.setVisibility(View.GONE);
        } else if (view == selectButton) {
            // Without a listener the tap only closes the popup; otherwise position is reported
            // after dismiss is requested.
            dismiss();
            if (selectListener == null) return;
            selectListener.onSelect(position);
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // 在PopupWindow消失时释放MediaPlayer资源
        if (mediaPlayer != null) {
            // Releases the current player when the popup goes away; any player replaced earlier by
            // playVideo was already released there.
            mediaPlayer.release();
        }
    }

    @Override
    public Animator onCreateShowAnimator() {
        PopAnimatorBuilder menuAnim = new PopAnimatorBuilder();
        menuAnim.withConfig(PopAnimationType.SHOW);
        return menuAnim.toShow();
    }

    @Override
    public Animator onCreateDismissAnimator() {
        PopAnimatorBuilder menuAnim = new PopAnimatorBuilder();
        menuAnim.withConfig(PopAnimationType.DISMISS);
        return menuAnim.toDismiss();
    }

    public interface OnSelectListener {
        void onSelect(int pos);
    }
}
