/*
 * Callback that receives one int, passed to onIndex.
 */
package app.download;

public interface IndexCallback {

    void onIndex(int index);
}
