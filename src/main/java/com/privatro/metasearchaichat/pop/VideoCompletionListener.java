/*
 * A MediaPlayer completion callback that loops playback by restarting the videoView held by the
 * owning DialogAdjustPicDescribe each time a run ends.
 */
package com.privatro.metasearchaichat.pop;

import android.media.MediaPlayer;

public final class VideoCompletionListener implements android.media.MediaPlayer.OnCompletionListener {
    public final DialogAdjustPicDescribe owner;


    public VideoCompletionListener(DialogAdjustPicDescribe owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompletion(MediaPlayer videoView) {
        // Replay when finished
        this.owner.videoView.start();
    }
}
