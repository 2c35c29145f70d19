package app.download;

/**
 * Marks the screen the person select widget asks for sequel videos (QuataVikAnswerActivity); the
 * widget casts it to that screen, so the interface declares nothing.
 */
public interface SequelVideoListener {
}
