/*
 * Callback for text, either alone or paired with an int index.
 */
package app.download;

public interface TextResultCallback {
    void onText(String text);

    void onTextAt(int index, String text);
}
