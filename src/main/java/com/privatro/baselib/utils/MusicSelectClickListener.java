/*
 * Handles two kinds of click. Kind 0 closes a PopReminder and reports false to a
 * DialogUtils.ProtocolListener. Any other kind treats owner as a MusicAdapter and arg as the
 * clicked music item. It marks matching items selected and toggles their playing flag, clears
 * every other item, and refreshes the rows that changed. Then the clicked item's playing flag
 * decides the next step: either pause the video in PelleTorPlayActivity and stream the track
 * through the popup's MusicPlayerManager, or pause that player.
 */
package com.privatro.baselib.utils;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import com.privatro.baselib.R;
import com.privatro.baselib.pop.PopReminder;
import com.privatro.libimgvideo.entities.VideoMusicBean;
import com.privatro.libimgvideo.pop.PopImgToVideoMusicBg;
import com.privatro.libimgvideo.ui.PelleTorPlayActivity;

import l0.MusicItemCallback;
import common.MusicPlaybackCallback;
import app.pelletor.callbacks.MusicBgListener;
import app.listener.ListenerHolder;
import app.imgvideo.adapter.MusicAdapter;
import app.imgvideo.adapter.MusicCategoryAdapter;
import app.imgvideo.MusicCompletionListener;
import app.imgvideo.MusicErrorListener;
import app.imgvideo.MusicPlayerManager;

import java.io.IOException;

// Click handler shared by the reminder popup and the music list items; kind selects the action.
public final class MusicSelectClickListener implements View.OnClickListener {
    /**
     * 0 means the reminder popup. Any other value means a music list item.
     */
    public final int kind;
    /**
     * The types of owner and arg depend on kind and must match the casts in onClick, or the click
     * throws ClassCastException.
     */
    public final Object owner;
    public final Object arg;

    public MusicSelectClickListener(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PopReminder popReminder = (PopReminder) this.owner;
                DialogUtils.ProtocolListener protocolListener = (DialogUtils.ProtocolListener) this.arg;
                popReminder.dismiss();
                protocolListener.onResult(false);
                break;
            default:
                MusicAdapter musicAdapter = (MusicAdapter) this.owner;
                VideoMusicBean.ResultBean.MusicListBean musicData = (VideoMusicBean.ResultBean.MusicListBean) this.arg;
                MusicAdapter.MusicListener musicListener = musicAdapter.listener;
                if (musicListener != null) {
                    MusicCategoryAdapter adapter = ((ListenerHolder) musicListener).adapter;
                    adapter.selectedMusic = musicData;
                    // Before the scan, selectedGroupIndex still holds the last selected group.
                    // Copying it to selectedChildIndex keeps the old row so it can be refreshed
                    // along with the new one.
                    adapter.selectedChildIndex = adapter.selectedGroupIndex;
                    for (int i = 0; i < adapter.data.size(); i++) {
                        VideoMusicBean.ResultBean bean = (VideoMusicBean.ResultBean) adapter.data.get(i);
                        for (int j = 0; j < bean.getMusicList().size(); j++) {
                            VideoMusicBean.ResultBean.MusicListBean listBean = bean.getMusicList().get(j);
                            if (listBean.getId() == musicData.getId()) {
                                listBean.setSelectState(Boolean.TRUE);
                                // Toggling means a second click on the item that is playing stops
                                // it. Every other item is forced to false on each click, so
                                // clicking a new item turns it to true.
                                listBean.setPlaying(!listBean.getPlaying());
                                adapter.selectedGroupIndex = i;
                            } else {
                                listBean.setSelectState(Boolean.FALSE);
                                listBean.setPlaying(Boolean.FALSE);
                            }
                        }
                    }
                    // Refreshes the old group's row, and the new group's row only if it differs.
                    // Moving from group 2 to group 4 refreshes both, while clicking again in group
                    // 2 refreshes row 2 once.
                    adapter.notifyItemChangedOnMain(adapter.selectedChildIndex);
                    int previousIndex = adapter.selectedChildIndex;
                    int currentIndex = adapter.selectedGroupIndex;
                    if (previousIndex != currentIndex) {
                        adapter.notifyItemChangedOnMain(currentIndex);
                    }
                    MusicCategoryAdapter.MusicCategoryListener musicCategoryListener = adapter.listener;
                    if (musicCategoryListener != null) {
                        PopImgToVideoMusicBg musicBg = (PopImgToVideoMusicBg) ((MusicItemCallback) musicCategoryListener).target;
                        if (musicData.getPlaying()) {
                            PopImgToVideoMusicBg.MusicSelectListener musicSelectListener = musicBg.listener;
                            if (musicSelectListener != null) {
                                MusicBgListener dismissListener = (MusicBgListener) musicSelectListener;
                                // Pauses the video before the music starts so the two don't play
                                // together. The position is saved in resumePosition, and the
                                // progress and resume callbacks are taken off the handler.
                                if (dismissListener.activity.videoView.isPlaying()) {
                                    PelleTorPlayActivity activity = dismissListener.activity;
                                    activity.resumePosition = activity.videoView.getCurrentPosition();
                                    PelleTorPlayActivity activity2 = dismissListener.activity;
                                    activity2.videoView.pause();
                                    activity2.playButton.setImageResource(R.mipmap.fullscreen_video_play);
                                    activity2.handler.removeCallbacks(activity2.progressTicker);
                                    activity2.handler.removeCallbacks(activity2.resumeTask);
                                    activity2.isPlaying = false;
                                }
                            }
                            MusicPlayerManager musicPlayerManager = musicBg.musicManager;
                            String url = musicData.getUrl();
                            MusicPlaybackCallback musicPlaybackCallback = new MusicPlaybackCallback(musicBg, 4);
                            // The manager is locked while its player is replaced, the same lock
                            // the pause branch takes.
                            synchronized (musicPlayerManager) {
                                musicPlayerManager.listener = musicPlaybackCallback;
                                try {
                                    MediaPlayer mediaPlayer = musicPlayerManager.mediaPlayer;
                                    // Only restart the player when it is not already playing this url
                                    if (mediaPlayer == null || !mediaPlayer.isPlaying() || !url.equals(musicPlayerManager.playingPath)) {
                                        musicPlayerManager.release();
                                        musicPlayerManager.mediaPlayer = new MediaPlayer();
                                        // Stream type 3 is AudioManager.STREAM_MUSIC.
                                        musicPlayerManager.mediaPlayer.setAudioStreamType(3);
                                        musicPlayerManager.mediaPlayer.setDataSource(musicPlayerManager.appContext, Uri.parse(com.privatro.baselib.net.DataService.url(url)));
                                        // Playback starts from the prepared listener once
                                        // prepareAsync finishes, so the click thread does not wait
                                        // for the network.
                                        musicPlayerManager.mediaPlayer.setOnPreparedListener(MediaPlayer::start);
                                        musicPlayerManager.mediaPlayer.setOnCompletionListener(new MusicCompletionListener(musicPlayerManager));
                                        musicPlayerManager.mediaPlayer.setOnErrorListener(new MusicErrorListener());
                                        musicPlayerManager.mediaPlayer.prepareAsync();
                                        // Recording the url lets the check above skip a restart
                                        // when the same track is clicked while it is playing.
                                        musicPlayerManager.playingPath = url;
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            MusicPlayerManager checkedManager = musicBg.musicManager;
                            boolean playing;
                            // Checks whether music is playing, then checks again under a second
                            // lock before pausing, since the player can change between the two
                            // blocks.
                            synchronized (checkedManager) {
                                playing = checkedManager.mediaPlayer != null && checkedManager.mediaPlayer.isPlaying();
                            }
                            if (playing) {
                                MusicPlayerManager pausedManager = musicBg.musicManager;
                                synchronized (pausedManager) {
                                    if (pausedManager.mediaPlayer != null && pausedManager.mediaPlayer.isPlaying()) {
                                        pausedManager.mediaPlayer.pause();
                                    }
                                }
                            }
                        }
                    }
                }
                break;
        }
    }
}
