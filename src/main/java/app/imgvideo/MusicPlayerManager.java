/*
 * Holds music playback state: the application context, the active MediaPlayer, the path it plays
 * and the listener that completion handling reads.
 */
package app.imgvideo;

import android.content.Context;
import android.media.MediaPlayer;

public final class MusicPlayerManager {
    public static volatile MusicPlayerManager instance;
    public Context appContext;
    public MusicPlayerListener listener;
    public MediaPlayer mediaPlayer;
    public String playingPath;

    public interface MusicPlayerListener {
    }

    /**
     * Listeners are detached before reset and release so no callback fires on a player being torn
     * down; afterwards both fields are null, so a second call does nothing.
     */
    public void release() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setOnPreparedListener(null);
                this.mediaPlayer.setOnCompletionListener(null);
                this.mediaPlayer.setOnErrorListener(null);
                this.mediaPlayer.reset();
                this.mediaPlayer.release();
            } catch (Exception unused) {
            } catch (Throwable th) {
                this.mediaPlayer = null;
                this.playingPath = null;
                throw th;
            }
            this.mediaPlayer = null;
            this.playingPath = null;
        }
    }

    public MusicPlayerManager(Context context) {
        // Keeps the application context rather than the one passed in, so an activity given here
        // is not held.
        this.appContext = context.getApplicationContext();
    }
}
