/*
 * Once the video is prepared, it is muted, the owner's videoView is sized from the card's width
 * and the video's aspect ratio, and the loading widget is hidden.
 */
package com.privatro.metasearchaichat.pop;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;

public final class VideoPreparedListener implements android.media.MediaPlayer.OnPreparedListener {
    public final DialogAdjustPicDescribe owner;



    public VideoPreparedListener(DialogAdjustPicDescribe owner) {
        this.owner = owner;
    }

    @Override
    public final void onPrepared(MediaPlayer videoView) {
        // Mute the video
        videoView.setVolume(0, 0);

        // Get video dimensions
        int videoWidth = videoView.getVideoWidth();
        int videoHeight = videoView.getVideoHeight();
        // Determine the aspect ratio of the video
        ViewGroup.LayoutParams ss = this.owner.cardView.getLayoutParams();
        ViewGroup.LayoutParams layoutParams = this.owner.videoView.getLayoutParams();
        // The ratio is width over height. A square video gets the card width on both sides. A
        // portrait video keeps the card width, with height equal to width divided by the ratio;
        // for example, 720x1280 gives 0.5625, so a 360 px card yields 640 px. A landscape video
        // leaves the params unchanged.
        float ratio=(float)videoWidth/(float)videoHeight;
        if(ratio==1){
            layoutParams.width=ss.width;
            layoutParams.height=ss.width;
            this.owner.videoView.setLayoutParams(layoutParams);
        }else {
            if(videoWidth<videoHeight){
                layoutParams.width=ss.width;
                layoutParams.height=(int) (ss.width/ratio);
                this.owner.videoView.setLayoutParams(layoutParams);
            }
        }

        // Hide the loading widget
        this.owner.loadWidget.setVisibility(View.GONE);
    }
}
