/*
 * Single-method callback that takes no arguments and returns nothing.
 */
package app.download;

public interface ActionCallback {
    void onAction();
}
