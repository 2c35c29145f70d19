/*
 * Restarts the owner fragment's video view each time its playback completes, so the clip plays in
 * a loop while this listener is set.
 */
package app.guide;

import android.media.MediaPlayer;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final PrinterIntroFragment owner;

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.owner.binding.videoView.start();
    }

    public MediaCompletionListener(PrinterIntroFragment owner) {
        this.owner = owner;
    }
}
