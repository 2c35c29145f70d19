/*
 * Callback given an int error type, an AiBaiduChatStreamResult and two strings.
 */
package app.download;

import com.privatro.baselib.entities.AiBaiduChatStreamResult;

public interface StreamCallback {
    void onStreamResult(int errorType, AiBaiduChatStreamResult result, String engine, String summary);
}
