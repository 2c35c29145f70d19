/*
 * Starts the popup's preview video when run, with looping, sound and a center crop, after
 * disabling the video card and hiding the play button.
 */
package quatavik;

import android.view.View;

import com.privatro.libaishortdrama.pop.PopSamePreVideo;

import xyz.doikki.videoplayer.player.BaseVideoView;

public final class PreVideoPlayRunnable implements Runnable {

    public final PopSamePreVideo popup;

    public PreVideoPlayRunnable(PopSamePreVideo popup) {
        this.popup = popup;
    }

    @Override
    public final void run() {
        // These two steps run before the try blocks, so the card stays disabled and the button
        // stays hidden even if setting the URL or starting playback throws.
        popup.videoCard.setEnabled(false);
        popup.playBtn.setVisibility(View.GONE);
        try {
            String showVideoUrl = popup.samePreEntity.showVideoUrl;
            try {
                popup.videoView.setUrl(com.privatro.baselib.net.DataService.url(showVideoUrl));
                popup.videoView.setScreenScaleType(BaseVideoView.SCREEN_SCALE_CENTER_CROP);
                popup.videoView.setMute(false);
                popup.videoView.setLooping(true);
                popup.videoView.start();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
