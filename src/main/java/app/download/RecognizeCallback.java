/*
 * Callback that receives a RecognizeResult through onRecognized.
 */
package app.download;

import com.privatro.baselib.entities.RecognizeResult;

public interface RecognizeCallback {

    void onRecognized(RecognizeResult result);
}
