package callbacks;

/**
 * Told when a page is shown or hidden.
 */
public interface VisibilityCallback {
    void onVisibilityChanged(boolean gone);
}
