/*
 * Single-method callback, onReload, with no arguments or result.
 */
package app.download;

public interface ReloadCallback {
    void onReload();
}
