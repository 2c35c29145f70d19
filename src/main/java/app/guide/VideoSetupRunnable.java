/*
 * Sets up the fragment's video view for the given entity and starts it: muted, center-cropped,
 * looping playback of the entity's video, with the cover image shown from entity.frameUrl.
 */
package app.guide;

import android.view.View;

import com.privatro.baselib.entities.guidetest1158.AiSelectFuncEntity;

import xyz.doikki.videoplayer.player.BaseVideoView;

public final class VideoSetupRunnable implements Runnable {
    public final AiBoxIntroFragment videoFragment;
    public final com.privatro.baselib.entities.guidetest1158.AiSelectFuncEntity entity;

    public VideoSetupRunnable(AiBoxIntroFragment videoFragment, com.privatro.baselib.entities.guidetest1158.AiSelectFuncEntity entity) {
        this.videoFragment = videoFragment;
        this.entity = entity;
    }

    @Override
    public final void run() {
        videoFragment.binding.videoView.setMute(true);
        // The raw videoUrl is passed through DataService.url before it is handed to the player.
        videoFragment.binding.videoView.setUrl(com.privatro.baselib.net.DataService.url(entity.videoUrl));
        videoFragment.binding.videoView.setScreenScaleType(BaseVideoView.SCREEN_SCALE_CENTER_CROP);
        videoFragment.binding.videoView.setLooping(true);
        // frameUrl is used as a drawable resource ID here, because setImageResource takes an int.
        videoFragment.binding.coverImage.setImageResource(entity.frameUrl);
        videoFragment.binding.coverImage.setVisibility(View.VISIBLE);
        // Playback starts last, after every setting and the cover image have been applied.
        videoFragment.binding.videoView.start();
    }
}
