package download;

/**
 * Marks a screen that plays a made video in its own player (the AI video schedule screen).
 */
public interface VideoPlaybackListener {
}
