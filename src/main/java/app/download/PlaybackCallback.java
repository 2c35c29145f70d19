/*
 * Listener for playing, mute and seek-drag changes, each a boolean, plus a finish call.
 */
package app.download;

public interface PlaybackCallback {

    void onPlayingChanged(boolean playing);

    void onMuteChanged(boolean muted);

    void onSeekChanged(boolean dragging);

    void onFinished();
}
