package app.gl;

/**
 * Marks the screen that takes the camera preview frames PreviewRenderer draws (the record
 * screen).
 */
public interface PreviewFrameListener {
}
