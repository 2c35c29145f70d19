package common;

import app.imgvideo.MusicPlayerManager;

/**
 * The listener a music popup hands to MusicPlayerManager, so playback events can find the popup
 * again: target is the popup (PopImgToVideoMusicBg for kind 4, the image-to-video music list).
 * MusicCompletionListener reads target when a track ends.
 */
public final class MusicPlaybackCallback implements MusicPlayerManager.MusicPlayerListener {

    public final Object target;
    public final int kind;

    public MusicPlaybackCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
