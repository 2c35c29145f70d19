/*
 * Popup that plays a preset sample video and can copy that preset into the
 * AiShortDramaMainActivity form. Taps on the main layout toggle pause and resume, and the audio
 * button toggles mute with a matching icon. The make button writes the preset's script, style and
 * size into the activity and then closes the popup. Playback errors show a toast and close the
 * popup, and onDismiss releases the player. callback and samePreEntity are public fields set from
 * outside; the make button needs both and casts callback to the main activity.
 */
package com.privatro.libaishortdrama.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.baselib.utils.SpConfig;
import com.privatro.libaishortdrama.R;
import com.privatro.libaishortdrama.entities.SamePreEntity;
import com.privatro.libaishortdrama.ui.AiShortDramaMainActivity;

import app.aitool.model.StyleType;

import logging.Logger2;

import razerdp.basepopup.BasePopupWindow;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

public class PopSamePreVideo extends BasePopupWindow implements View.OnClickListener {
    public ImageView closeBtn,playBtn,audioBtn;
    public TextView makeBtn;
    public CardView videoCard;
    public ConstraintLayout mainLayout;
    public VideoView videoView;
    public SamePreEntity samePreEntity;


    public SamePreCallback callback;

    public interface SamePreCallback {
    }

    public PopSamePreVideo(AiShortDramaMainActivity activity) {
        super(activity);
        // Taps outside the content close the popup, which then goes through onDismiss and releases
        // the player.
        setOutSideDismiss(true);
        setOutSideTouchable(true);
        setContentView(onCreateContentView());
    }

    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_same_pre_video_play);
    }

    @Override
    public final void onViewCreated(View view) {
        audioBtn = (ImageView) view.findViewById(R.id.img_audio);
        makeBtn = (TextView) view.findViewById(R.id.tv_make_btn);
        videoCard = (CardView) view.findViewById(R.id.card_video);
        closeBtn = (ImageView) view.findViewById(R.id.close_btn);
        playBtn = (ImageView) view.findViewById(R.id.play_btn);
        videoView = (VideoView) view.findViewById(R.id.video_view);
        mainLayout = (ConstraintLayout) view.findViewById(R.id.c_video_main);
        makeBtn.setOnClickListener(this);
        videoCard.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        audioBtn.setOnClickListener(this);
        mainLayout.setOnClickListener(this);


        videoView.setOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // Only playing and error are handled; an error shows a toast and closes
                // the popup.
                if (playState == BaseVideoView.STATE_PLAYING) {
                    // playing
                    Logger2.e("zyx 播放中");
                } else if (playState == BaseVideoView.STATE_ERROR) {
                    // playback error
                    Logger2.e("zyx 播放失败");
                    Toast.makeText(getContext(), "视频播放失败，请检查网络后重试。", Toast.LENGTH_SHORT).show();
                    PopSamePreVideo.this.dismiss();
                }
            }

            @Override
            public void onPlayerStateChanged(int playerState) {

            }
        });

    }


    @Override
    public final void onClick(View view) {
        if (view == closeBtn) {
            dismiss();
        } else if (view == mainLayout) {
            // A playing video is paused and the play button is shown over it.
            if (videoView.isPlaying()) {
                playBtn.setVisibility(View.VISIBLE);
                if (videoView.isPlaying()) {
                    videoView.pause();
                }
            } else {
                // Playback resumes only when the state is one of the three codes named in the
                // comment below; in any other state the tap leaves both the video and the play
                // button unchanged.
                int currentPlayState = videoView.getCurrentPlayState();
                // playing, paused or prepared
                if (currentPlayState == 3 ||
                        currentPlayState == 4 ||
                        currentPlayState == 2) {
                    playBtn.setVisibility(View.GONE);
                    videoView.start();
                }
            }
        } else if (view == audioBtn) {
            // Mute state and icon are switched together, so the icon always shows the state just
            // set.
            if (videoView.isMute()) {
                videoView.setMute(false);
                audioBtn.setImageResource(com.privatro.baselib.R.mipmap.pay_audio);
            }else {
                videoView.setMute(true);
                audioBtn.setImageResource(com.privatro.baselib.R.mipmap.pay_audio_close);
            }
        } else if (view == makeBtn) {
            // Without a callback the preset is not applied, but the popup still closes.
            // samePreEntity must be set, or reading its content fails.
            if (callback != null) {
                SamePreEntity preEntity = this.samePreEntity;
                AiShortDramaMainActivity activity = (AiShortDramaMainActivity) callback;
                activity.samePreEntity = preEntity;
                // Fields fill the form in this order, and the extend-style refresh runs last so it sees
                // every new value; the two style values are reset to 0 before that refresh.
                activity.binding.etScriptContent.setText(preEntity.content);
                activity.dramaStyleAdapter.setSelectedId(preEntity.videoStyle);
                // getSizeName maps the preset's ratio to an orientation name, e.g. "9:16" to the
                // shu name; a malformed ratio gives the empty name.
                activity.videoSizeAdapter.selectByName(preEntity.getSizeName());
                SpConfig.setShortDramaExtendData(StyleType.ZR.id,0);
                SpConfig.setShortDramaExtendData(StyleType.DM.id,0);
                activity.updateExtendStyleVisibility();
            }
            dismiss();
        }
    }

    @Override
    public final void onDismiss() {
        // Runs after every close path, whether the close button, the make button, an outside tap
        // or a playback error, and releases the player so it holds nothing once hidden.
        super.onDismiss();
        Logger2.e("zyx onDismiss");
        if (videoView != null) {
            videoView.release();
        }

    }

}
