/*
 * A simpler clip preview on the platform VideoView, with close, use-inspiration, and play/pause on
 * a card tap. Close and use both pause playback before dismissing, and neither passes anything
 * back to a caller. Preparation and playback errors are handled by VideoPreparedListener, which
 * receives this popup, and by VideoErrorListener.
 */
package com.privatro.libimgvideo.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;

import com.privatro.libimgvideo.R;

import kc.VideoErrorListener;
import kc.VideoPreparedListener;

import razerdp.basepopup.BasePopupWindow;

public class PopMaterialVideo extends BasePopupWindow implements View.OnClickListener {

    public VideoView videoView;
    public ImageView videoImage;
    public TextView usePromptButton;
    public CardView videoCard;
    public ImageView closeButton;
    public ImageView playButton;

    public PopMaterialVideo(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public final View onCreateContentView() {
        return createPopupById(R.layout.material_video_play);
    }

    @Override
    public final void onClick(View view) {
        if (view == closeButton) { // 关闭按钮
            videoView.pause();
            dismiss();
        } else if (view == usePromptButton) { // 使用灵感按钮
            videoView.pause();
            dismiss();
        } else if (view == videoCard) { // 视频卡片，切换播放/暂停
            // Pausing shows the play icon, but starting again does not hide it in this branch.
            if (videoView.isPlaying()) {
                playButton.setVisibility(View.VISIBLE);
                videoView.pause();
            }
            else
                videoView.start();
        }
    }

    @Override
    public final void onViewCreated(View contentView) {
        videoView = contentView.findViewById(R.id.video_round_view);
        videoImage = contentView.findViewById(R.id.video_img);
        // The prompt text view is looked up into a local and not kept in a field.
        TextView promptText = contentView.findViewById(R.id.tv_prompt);
        usePromptButton = contentView.findViewById(R.id.use_prompt_btn);
        videoCard = contentView.findViewById(R.id.card_video);
        closeButton = contentView.findViewById(R.id.close_btn);
        playButton = contentView.findViewById(R.id.play_btn);
        usePromptButton.setOnClickListener(this);
        videoCard.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // Both listeners are attached here, before any video source is set in this class.
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.setOnErrorListener(new VideoErrorListener());
    }

}
