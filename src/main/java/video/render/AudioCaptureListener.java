package video.render;

/**
 * Marks the receiver of captured audio chunks that an AudioCapture hands to its reading thread.
 */
public interface AudioCaptureListener {
}
