/*
 * Listener fed text content, an int index and a closing onDone call.
 */
package app.download;

public interface TextCallback {

    void onText(String content);

    void onIndex(int index);

    void onDone();
}
