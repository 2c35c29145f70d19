/*
 * Plays an inspiration clip in a popup that ignores outside taps, with play/pause, volume and
 * use-inspiration controls. The caller sets listener and inspiration, then calls playVideo with a
 * URL. onViewCreated must already have bound videoView and playerView, because playVideo attaches
 * a new controller and the player component to them. The card and the overlay both toggle playback
 * and the play icon, the audio button switches volume between 0 and 1, and dismissing releases the
 * player.
 */
package com.privatro.libimgvideo.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.privatro.baselib.widgets.CustomerPlayerView;
import com.privatro.libimgvideo.R;
import com.privatro.libimgvideo.entities.InspirationListDTO;

import logging.Logger2;

import callbacks.InspirationCallback;

import app.app.AppInitializer;

import razerdp.basepopup.BasePopupWindow;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;

public class PopMaterialHeng16Video extends BasePopupWindow implements View.OnClickListener {

    public final Context context;

    public TextView promptText;
    public ImageView audioButton;
    public TextView usePromptButton;
    public CardView videoCard;
    public ImageView closeButton;
    public ImageView playButton;

    public InspirationCallback listener;
    /**
     * Starts true, matching a player at full volume. It changes only through audio-button clicks
     * while a video view is bound.
     */
    public boolean audioOn = true;
    public InspirationListDTO inspiration;

    public VideoView videoView;
    public CustomerPlayerView playerView;
    public RelativeLayout clickView;

    public PopMaterialHeng16Video(FragmentActivity context) {
        super(context);
        setContentView(onCreateContentView());
        this.context = context;
        setOutSideDismiss(false);
        setOutSideTouchable(false);
    }

    /**
     * Each call builds a new StandardVideoController and adds the custom player view to it as a
     * control component. Playback loops and is center-cropped. Any exception is printed and
     * swallowed, so a failure leaves the popup open without playback.
     */
    public final void playVideo(String url) {
        try {
            StandardVideoController controller = new StandardVideoController(AppInitializer.getCurrentActivity());
            videoView.setVideoController(controller);
            // The URL goes through DataService.url before being handed to the player.
            videoView.setUrl(com.privatro.baselib.net.DataService.url(url));
            controller.addControlComponent(playerView);
            videoView.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
            videoView.setLooping(true);
            videoView.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public final View onCreateContentView() {
        return createPopupById(R.layout.round_heng_16video_play);
    }

    @Override
    public final void onClick(View view) {
        if (view == closeButton) { // 关闭按钮
            dismiss();
        } else if (view == usePromptButton) { // 使用灵感按钮
            if (listener != null) {
                listener.onInspirationClick(inspiration);
            }
            dismiss();
        } else if (view == videoCard) { // 视频卡片，切换播放/暂停
            // Pausing shows the play icon over the video; starting hides it.
            if (videoView.isPlaying()) {
                playButton.setVisibility(View.VISIBLE);
                if (videoView.isPlaying()) videoView.pause();
            } else {
                playButton.setVisibility(View.GONE);
                videoView.start();
            }
        } else if (view == audioButton) { // 是否有声音按钮
            // audioOn tracks the mute state by hand, because the volume is set rather than the
            // mute flag; with no player yet the volume change has no effect but the flag still
            // flips.
            if (audioOn) {
                if (videoView != null) {
                    audioButton.setImageResource(com.privatro.baselib.R.mipmap.pay_audio_close);
                    // The view passes the volume to its player, if playback has created one.
                    videoView.setVolume(0.0f, 0.0f);
                    audioOn = false;
                }
            } else {
                if (videoView != null) {
                    // The view passes the volume to its player, if playback has created one.
                    videoView.setVolume(1.0f, 1.0f);
                    audioButton.setImageResource(com.privatro.baselib.R.mipmap.pay_audio);
                    audioOn = true;
                }

            }
        }else if (view == clickView){
            if (videoView.isPlaying()) {
                playButton.setVisibility(View.VISIBLE);
                if (videoView.isPlaying()) videoView.pause();
            } else {
                playButton.setVisibility(View.GONE);
                videoView.start();
            }
        }
    }

    @Override
    public final void onDismiss() {
        super.onDismiss();
        Logger2.e("wdc onDismiss");
        // The player is released after the base class has handled the dismissal; nothing in this
        // class starts it again afterwards.
        if(null != videoView){
            videoView.release();
        }
    }

    @Override
    public final void onViewCreated(View contentView) {
        promptText = contentView.findViewById(R.id.tv_prompt);
        audioButton = contentView.findViewById(R.id.img_audio);
        usePromptButton = contentView.findViewById(R.id.use_prompt_btn);
        videoCard = contentView.findViewById(R.id.card_video);
        closeButton = contentView.findViewById(R.id.close_btn);
        playButton = contentView.findViewById(R.id.play_btn);
        clickView = contentView.findViewById(R.id.click_view);
        usePromptButton.setOnClickListener(this);
        videoCard.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        audioButton.setOnClickListener(this);
        clickView.setOnClickListener(this);
        // playVideo dereferences both of these views, so it can only run after this binding.
        videoView = contentView.findViewById(R.id.video_view);
        playerView = contentView.findViewById(R.id.dis_frg_cv);
    }

}
