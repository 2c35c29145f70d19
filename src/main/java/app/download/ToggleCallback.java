/*
 * Listener with a plain action plus two boolean change notifications.
 */
package app.download;

public interface ToggleCallback {
    void onAction();

    void onFlagChanged(boolean on);

    void onEnabledChanged(boolean on);
}
