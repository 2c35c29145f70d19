/*
 * Plays a preview video on a TextureView inside a rounded card, with a cover image on top, a close
 * button, a mute toggle and a "make same" button. playVideo loads the cover, swaps in a fresh
 * MediaPlayer, keeps the current mute state and hands the path to loadDataSource. loadDataSource
 * plays a cached file when one exists, and otherwise streams the URL while downloading it in the
 * background. When the player is prepared it starts only if autoPlay is set, and the cover is
 * hidden 200 ms later. Completion restarts playback, so the video loops. The player is released on
 * dismiss.
 */
package com.privatro.baselib.pop;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.app.AppInitializer;
import app.callbacks.PreviewSurfaceListener;

import com.privatro.baselib.R;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.ImageLoader;

import logging.Logger2;

import json.JsonParser;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import razerdp.basepopup.BasePopupWindow;

/**
 * 圆角视频预览弹窗
 */
public class PopCornerVideoPreview extends BasePopupWindow implements View.OnClickListener {

    public final Context context;

    public CardView cardView;

    public ImageView closeView;

    /** 播放视频的TextureView */
    public TextureView textureView;

    /** 做同款按钮 */
    public TextView makeSameView;

    public MediaPlayer player;
    public ImageView coverView;
    public ImageView audioButton;
    /**
     * autoPlay is false by default, so a prepared video waits unless the caller turns it on.
     * volumeOn is carried into each new player by playVideo.
     */
    public boolean autoPlay = false, volumeOn = true;

    public PopCornerVideoPreview(Context context) {
        super(context);
        this.context = context;
        setBackgroundColor(context.getColor(R.color.color_trans_black_80));
        setContentView(onCreateContentView());
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.pop_corner_video_preview);
    }

    @Override
    public void onViewCreated(View contentView) {
        cardView = findViewById(R.id.card_data);
        closeView = findViewById(R.id.img_pop_close);
        textureView = findViewById(R.id.texture_view);
        coverView = findViewById(R.id.img_video_frame);
        audioButton = contentView.findViewById(R.id.img_audio);
        makeSameView = findViewById(R.id.tv_make_same);

        closeView.setOnClickListener(this);
        makeSameView.setOnClickListener(this);
        textureView.setOnClickListener(this);
        coverView.setOnClickListener(this);
        audioButton.setOnClickListener(this);

        // This first player is replaced by each playVideo call. The surface listener receives this
        // popup so it can reach the current player.
        player = new MediaPlayer();
        initVideoListener();
        textureView.setSurfaceTextureListener(new PreviewSurfaceListener(this));
    }

    /**
     * Set to false each time listeners are attached, and set to true in onPrepared. It lets other
     * code know whether the current player is ready.
     */
    public boolean videoPrepared;

    /**
     * Listeners belong to a single MediaPlayer instance, so this must run for every newly created
     * player, before prepareAsync.
     */
    public void initVideoListener() {
        videoPrepared = false;
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                Logger2.e("xyz initVideoListener_mediaPlayer_onPrepared");
                videoPrepared = true;
                // Playback starts here only when autoPlay is on and the player is not already
                // playing.
                if (!mediaPlayer.isPlaying() && autoPlay) {
                    mediaPlayer.start();
                }
                // Each prepare creates a Timer that fires once after 200 ms. The cover is then
                // hidden on the current activity's UI thread, because views may only be changed
                // there.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                coverView.setVisibility(View.GONE);
                            }
                        });
                    }
                }, 200);

            }
        });
        // Error returns true so it is not treated as completion. Completion restarts the player,
        // which gives looping playback.
        player.setOnErrorListener(new ErrorListener());
        player.setOnCompletionListener(new CompletionListener());
    }

    /**
     * Makes a fresh player on each call and sets its volume from volumeOn before loading, so the
     * mute state carries over between videos. The player being replaced is released first.
     */
    public void playVideo(String url, String videoPath) {
        // The cover image is loaded from url first, so it shows until the video has been prepared
        // and the delay has passed.
        ImageLoader.loadImageSimple(context, coverView, url);
        try {
            // The old player is released before it is replaced, which frees its decoder and
            // surface resources.
            if (player != null) {
                player.release();
            }
            player = new MediaPlayer();

            if (volumeOn) {
                player.setVolume(1.0f, 1.0f);
            } else {
                player.setVolume(0.0f, 0.0f);
            }

            // The new player gets its prepared, error and completion listeners attached before the
            // source is loaded.
            initVideoListener();
            loadDataSource(videoPath);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the data source and starts asynchronous preparation. For example, a remote URL whose
     * derived file name already exists in the download_resources directory plays from that local
     * file. Otherwise the URL is streamed and also downloaded for next time.
     */
    public void loadDataSource(String videoPath) {
        try {
            JsonParser jsonHelper = UserManage.jsonHelper;
            // Any path that contains "http" anywhere is treated as remote here.
            if (videoPath.contains("https") || videoPath.contains("http")) {
                // The cache location is the app's download_resources directory plus the file name
                // taken from the URL, the same place the download writes to.
                String downloadDir = FileUtils.getAiboxFilesDir(context, "download_resources");
                String fileName = FileUtils.getFileNameFromUrl(videoPath);
                File file = new File(downloadDir, fileName);
                if (file.exists()) {
                    player.setDataSource(file.getPath());
                    Logger2.info("圆角视频弹窗（做同款弹窗）使用本地已下载的视频播放");
                } else {
                    // The download starts only when the path begins with http; a path that
                    // contains it somewhere else is only streamed.
                    if (videoPath.startsWith("https") || videoPath.startsWith("http")) {
                        // The download runs alongside playback, and its callback only logs. This
                        // playback still streams, and the cached copy is used on a later call.
                        FileUtils.downloadFileWithCallback(videoPath, downloadDir, new DownloadCallback());
                    }
                    //本地没有，直接预览线上的
                    player.setDataSource(com.privatro.baselib.net.DataService.url(videoPath));
                }
            } else {
                player.setDataSource(com.privatro.baselib.net.DataService.url(videoPath));
            }
            // Preparation is asynchronous; onPrepared starts playback and hides the cover later.
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // The player is released when the popup closes, so playVideo must be called again before
        // the player is used after a new show.
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == closeView) {//关闭
            dismiss();
        } else if (view == makeSameView) {
            if (videoListener != null) videoListener.onMakeSameClick();
        } else if (view == audioButton) {
            // Muting or unmuting changes the volume, the icon and volumeOn together, and only when
            // a player exists. The flag is what playVideo applies to the next player.
            if (volumeOn) {
                if (player != null) {
                    audioButton.setImageResource(R.mipmap.pay_audio_close);
                    player.setVolume(0.0f, 0.0f);
                    volumeOn = false;
                }
            } else {
                if (player != null) {
                    player.setVolume(1.0f, 1.0f);
                    audioButton.setImageResource(R.mipmap.pay_audio);
                    volumeOn = true;
                }
            }
        }
    }

    /**
     * Set by the caller; when it is null, the make-same button does nothing.
     */
    public VideoPreviewListener videoListener;

    public interface VideoPreviewListener {
        void onMakeSameClick();
    }

}
