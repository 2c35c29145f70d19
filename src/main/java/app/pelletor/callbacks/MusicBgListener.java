/*
 * Holds the play activity for the background-music popup's selection listener; it declares no
 * methods of its own.
 */
package app.pelletor.callbacks;

import com.privatro.libimgvideo.pop.PopImgToVideoMusicBg;
import com.privatro.libimgvideo.ui.PelleTorPlayActivity;

public final class MusicBgListener implements PopImgToVideoMusicBg.MusicSelectListener {
    public final PelleTorPlayActivity activity;

    public MusicBgListener(PelleTorPlayActivity activity) {
        this.activity = activity;
    }
}
