/*
 * Single-method callback, onCall, with no arguments or result.
 */
package app.download;

public interface VoidCallback {
    void onCall();
}
