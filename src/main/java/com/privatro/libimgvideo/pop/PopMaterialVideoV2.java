/*
 * Variant of the inspiration clip popup that sizes the video to the clip's aspect ratio and
 * follows the clip's audio flag. showInspiration is the entry point. It sets up the audio button
 * and computes the video size, then posts the rest to the video view's queue. That posted work
 * fills the prompt, loads the cover frame with Glide into the player view's thumbnail, and calls
 * playVideo. Mute state lives in the player, not in a field, and dismissing pauses and releases
 * it.
 */
package com.privatro.libimgvideo.pop;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.DensityUtils;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.widgets.CustomerPlayerView;
import com.privatro.libimgvideo.R;
import com.privatro.libimgvideo.entities.InspirationListDTO;

import logging.Logger2;

import callbacks.InspirationCallback;

import app.app.AppInitializer;

import razerdp.basepopup.BasePopupWindow;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;

public class PopMaterialVideoV2 extends BasePopupWindow implements View.OnClickListener {

    public final Context context;

    public TextView promptText;
    public ImageView audioButton;
    public TextView usePromptButton;
    public CardView videoCard;
    public ImageView closeButton;
    public ImageView playButton;
    public InspirationCallback listener;

    public InspirationListDTO inspiration;

    public VideoView videoView;
    public CustomerPlayerView playerView;
    public RelativeLayout clickView;

    public PopMaterialVideoV2(FragmentActivity context) {
        super(context);
        setContentView(onCreateContentView());
        this.context = context;
        setOutSideDismiss(false);
        setOutSideTouchable(false);
    }

    /**
     * Sets the label of the use-inspiration button; promptText itself is filled from the
     * inspiration in showInspiration.
     */
    public final void setPromptText(String text) {
        usePromptButton.setText(text);
    }

    /**
     * Needs the views bound by onViewCreated and a non-zero widthRatio, because the size
     * calculation divides by the ratios. inspiration is stored first so that playVideo can read
     * its audio flag.
     */
    public final void showInspiration(InspirationListDTO model) {
        inspiration = model;
        if (model.haveAudio) {
            audioButton.setVisibility(View.VISIBLE);
            audioButton.setImageResource(com.privatro.baselib.R.mipmap.pay_audio);
        } else {
            audioButton.setVisibility(View.GONE);
        }
        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
        // The available width is the screen width minus 54dp, and the height is capped at 500dp.
        int tempWidth = AppUtils.getScreenWidth(AppInitializer.getCurrentActivity()) - DensityUtils.dp2px(54);
        int tempHeight = DensityUtils.dp2px(500);
        int heightRatio = model.heightRatio;
        int widthRatio = model.widthRatio;
        // 按比例铺满宽度，高度超出上限时改为按高度缩放宽度
        int scaledHeight = tempWidth * heightRatio / widthRatio;
        if (scaledHeight > tempHeight) {
            tempWidth = widthRatio * tempHeight / heightRatio;
        } else {
            tempHeight = scaledHeight;
        }
        layoutParams.height = tempHeight;
        layoutParams.width = tempWidth;
        videoView.setLayoutParams(layoutParams);
        // The block runs later on the UI thread through the view's message queue, after this
        // method has returned and the new layout params are set.
        videoView.post(new Runnable() {
            @Override
            public void run() {
                String frameImg = model.coverImg;
                String videoUrl = model.assetUrl;
                String words = model.inspirationWords;
                // Disabled views fire no clicks, so card taps are ignored here and pausing or
                // resuming goes through clickView.
                videoCard.setEnabled(false);
                promptText.setText(words);
                playButton.setVisibility(View.GONE);
                RequestBuilder<Drawable> builder = Glide.with(context).load(frameImg);
                RequestOptions requestOptions = new RequestOptions().transform(new CenterCrop());
                int placeholder = com.privatro.baselib.R.drawable.drawable_313131_placeholder;
                // The cover is center-cropped and shows the dark placeholder both while loading
                // and on failure. It is kept in memory and cached on disk in every form.
                builder.apply(requestOptions.placeholder(placeholder).error(placeholder).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(playerView.thumbView);
                try {
                    if (UserManage.isTiaoshiChannel()) {
                        playVideo(videoUrl);
                    } else {
                        playVideo(videoUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Each call builds a new controller with playerView as its component. Exceptions are printed
     * and swallowed, so a failure leaves the popup showing only the cover.
     */
    public final void playVideo(String url) {
        try {
            StandardVideoController controller = new StandardVideoController(AppInitializer.getCurrentActivity());
            videoView.setVideoController(controller);
            videoView.setUrl(com.privatro.baselib.net.DataService.url(url));
            controller.addControlComponent(playerView);
            videoView.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
            // A clip without audio starts muted. This reads inspiration, which must already be
            // set, as showInspiration does before posting.
            videoView.setMute(!inspiration.haveAudio);
            videoView.setLooping(true);
            videoView.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public final View onCreateContentView() {
        return createPopupById(R.layout.round_video_play);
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
            if (videoView.isPlaying()) {
                playButton.setVisibility(View.VISIBLE);
                if (videoView.isPlaying()) videoView.pause();
            } else {
                playButton.setVisibility(View.GONE);
                videoView.start();
            }
        } else if (view == audioButton) { // 是否有声音按钮
            // The toggle reads the player's own mute state, so it stays correct after playVideo
            // set the initial state from haveAudio. The icon is switched to match.
            if (videoView != null) {
                if (videoView.isMute()) {
                    videoView.setMute(false);
                    audioButton.setImageResource(com.privatro.baselib.R.mipmap.pay_audio);
                } else {
                    audioButton.setImageResource(com.privatro.baselib.R.mipmap.pay_audio_close);
                    videoView.setMute(true);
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
        if(null != videoView){
            // Playback is paused first, then the player is released.
            videoView.pause();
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
        videoView = contentView.findViewById(R.id.video_view);
        playerView = contentView.findViewById(R.id.dis_frg_cv);
    }

}
