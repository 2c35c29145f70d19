/*
 * Turns the three outcomes of one capture request into the result of the future behind the
 * completer: completion resolves it with null, while cancellation or failure completes it
 * exceptionally with a CaptureException whose message says which of the two happened.
 */
package app.util;

import app.camera2.CaptureException;
import app.capture.CaptureCallback;
import app.capture.CaptureFailure;
import app.capture.CaptureResult;
import app.capture.FailureReason;
import app.core.StringUtils;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CaptureRequestCallback extends CaptureCallback {

    public final CallbackToFutureAdapter.Completer completer;

    public CaptureRequestCallback(CallbackToFutureAdapter.Completer completer) {
        this.completer = completer;
    }

    @Override // app.capture.CaptureCallback
    public final void onCaptureCancelled() {
        this.completer.setException(new CaptureException("Capture request is cancelled because camera is closed", null));
    }

    @Override // app.capture.CaptureCallback
    public final void onCaptureCompleted(CaptureResult result) {
        this.completer.set(null);
    }

    @Override // app.capture.CaptureCallback
    public final void onCaptureFailed(CaptureFailure failure) {
        StringBuilder sb = StringUtils.newBuilder("Capture request failed with reason ");
        // The numeric failure reason is turned into readable text by FailureReason.describe before
        // it is added to the message.
        sb.append(FailureReason.describe(failure.reason));
        this.completer.setException(new CaptureException(sb.toString(), null));
    }
}
