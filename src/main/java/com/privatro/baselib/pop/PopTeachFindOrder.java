/*
 * Plays one of two order videos in a popup, where the wx and zfb tabs switch payType between 1 and
 * 2. Showing the popup plays the current type's video, and each tab tap pauses, restyles both tabs
 * and plays again. playOrderVideo prefers a copy already in the ai_transfer_video directory and
 * otherwise streams the remote address through DataService.url while downloading it. Preparation
 * and completion are handled by ComputedValue and RestartOnCompletion, the latter given this
 * popup.
 */
package com.privatro.baselib.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;

import callbacks.ComputedValue;
import app.callbacks.RestartOnCompletion;

import com.privatro.baselib.R;
import com.privatro.baselib.utils.FileUtils;

import java.io.File;

import razerdp.basepopup.BasePopupWindow;

public class PopTeachFindOrder extends BasePopupWindow implements View.OnClickListener {
    public static final int DEFAULT_FLAG = 0;
    public final Context context;
    public ImageView dismissButton;
    public TextView wxOrderButton;
    public TextView zfbOrderButton;
    public VideoView videoView;

    /**
     * Starts at 1, so the first show plays the wx video.
     */
    public int payType = 1;//默认微信支付1，支付宝支付2.
    //选择类型
    public int selectedType = 0;

    public PopTeachFindOrder(Context context) {
        super(context);
        this.context = context;

        setContentView(onCreateContentView());
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.pop_find_order);
    }

    @Override
    public void onViewCreated(View view) {
        dismissButton = view.findViewById(R.id.img_dismiss);
        wxOrderButton = view.findViewById(R.id.tv_wx_order);
        zfbOrderButton = view.findViewById(R.id.tv_zfb_order);
        videoView = view.findViewById(R.id.video_auto_view);
        dismissButton.setOnClickListener(this);
        wxOrderButton.setOnClickListener(this);
        zfbOrderButton.setOnClickListener(this);
        // Listeners are set once here; setVideoPath later reuses the same view, so they stay
        // attached across tab switches.
        videoView.setOnPreparedListener(new ComputedValue());
        videoView.setOnCompletionListener(new RestartOnCompletion(this));

    }

    /**
     * Example: payType 2 with the zfb file missing keeps the remote address, misses again in the
     * download check, starts downloadFileToDir and streams; with the file present its absolute
     * path goes through DataService.url.
     */
    public void playOrderVideo() {
        String aiboxTransferVideoDir = FileUtils.getAiboxFilesDir(context, "ai_transfer_video");
        String url = "https://videos.example/user_supports/alipay_order.mp4";
        // The wx branch swaps in its own remote address before checking for its local copy.
        if (payType == 1) {
            url = "https://videos.example/user_supports/wechatpay_order.mp4";
            String wxVideoName = FileUtils.getFileNameFromUrl(url);
            File wxVideoFile = new File(aiboxTransferVideoDir + "/" + wxVideoName);
            if (wxVideoFile.exists()) {
                url = wxVideoFile.getAbsolutePath();
            }
        } else if (payType == 2) {
            String zfbVideoName = FileUtils.getFileNameFromUrl("https://videos.example/user_supports/alipay_order.mp4");
            File zfbFile = new File(aiboxTransferVideoDir + "/" + zfbVideoName);
            if (zfbFile.exists()) {
                url = zfbFile.getAbsolutePath();
            }
        } else {
            url = "";
        }
        //先播放本地的
        if (url.startsWith("https") || url.startsWith("http")) {
            // Reached only with a remote address that had no local copy at the first check; the
            // directory is checked once more by name before downloading.
            String savePath = FileUtils.getAiboxFilesDir(context, "ai_transfer_video");

            String videoFileName = FileUtils.getFileNameFromUrl(url);
            File rootPath = new File(savePath, videoFileName);
            if (rootPath.exists()) {
                videoView.setVideoPath(rootPath.getPath());
            } else {
                //将文件下载到本地永久保存
                FileUtils.downloadFileToDir(url, savePath);
                videoView.setVideoPath(com.privatro.baselib.net.DataService.url(url));
            }
        } else {
            videoView.setVideoPath(com.privatro.baselib.net.DataService.url(url));
        }
        // VideoView.start before preparation records the request, and playback begins once the new
        // source is prepared.
        videoView.start();
    }

    @Override
    public void onClick(View view) {
        if (view == dismissButton) {
            dismiss();
        } else if (view == wxOrderButton) {
            // Pausing first stops the old video before playOrderVideo sets the new path.
            videoView.pause();
            payType = 1;
            wxOrderButton.setBackgroundResource(R.drawable.solid_round10_7868ff);
            wxOrderButton.setTextColor(ContextCompat.getColor(context, R.color.color_F6F6F6));
            zfbOrderButton.setBackgroundResource(R.color.color_F1F1F1);
            zfbOrderButton.setTextColor(ContextCompat.getColor(context, R.color.color_666666));
            playOrderVideo();
        } else if (view == zfbOrderButton) {
            videoView.pause();
            payType = 2;
            zfbOrderButton.setBackgroundResource(R.drawable.solid_round10_7868ff);
            zfbOrderButton.setTextColor(ContextCompat.getColor(context, R.color.color_F6F6F6));
            wxOrderButton.setBackgroundResource(R.color.color_F1F1F1);
            wxOrderButton.setTextColor(ContextCompat.getColor(context, R.color.color_666666));
            playOrderVideo();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Only pauses; the VideoView is kept and showPopupWindow plays again on the next show.
        videoView.pause();
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // Playback starts on every show with the current payType.
        playOrderVideo();
    }
}
