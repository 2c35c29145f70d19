/*
 * Clears the playing flag on the selected music group once playback ends, so the background-music
 * popup stops showing a track as playing. The completion event reaches the popup through the
 * manager's listener, which must be a MusicPlaybackCallback whose target is a
 * PopImgToVideoMusicBg, or the casts below throw.
 */
package app.imgvideo;

import android.media.MediaPlayer;

import com.privatro.libimgvideo.entities.VideoMusicBean;
import com.privatro.libimgvideo.pop.PopImgToVideoMusicBg;

import app.imgvideo.adapter.MusicCategoryAdapter;
import common.MusicPlaybackCallback;

public final class MusicCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MusicPlayerManager player;

    public MusicCompletionListener(MusicPlayerManager musicPlayerManager) {
        this.player = musicPlayerManager;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        MusicPlayerManager.MusicPlayerListener musicPlayerListener = this.player.listener;
        if (musicPlayerListener != null) {
            MusicCategoryAdapter musicCategoryAdapter = ((PopImgToVideoMusicBg) ((MusicPlaybackCallback) musicPlayerListener).target).musicAdapter;
            // Only the group at selectedGroupIndex is reset and redrawn; items in other groups
            // keep their flags.
            VideoMusicBean.ResultBean resultBean = (VideoMusicBean.ResultBean) musicCategoryAdapter.data.get(musicCategoryAdapter.selectedGroupIndex);
            for (int i = 0; i < resultBean.getMusicList().size(); i++) {
                resultBean.getMusicList().get(i).setPlaying(Boolean.FALSE);
            }
            musicCategoryAdapter.notifyItemChangedOnMain(musicCategoryAdapter.selectedGroupIndex);
        }
    }
}
