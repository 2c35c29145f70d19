package callback;

/**
 * Marks the main screen as the host that other parts call back into.
 */
public interface MainCallback {
}
