/*
 * Links a still-capture future to a capture config. When the future adapter attaches its
 * completer, the completer is wrapped in a CompleterCaptureCallback and registered on the builder.
 * "submitStillCapture" is returned as the adapter's debug tag.
 */
package app.util;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import app.impl.CaptureConfig;

public final class StillCaptureRequest implements CallbackToFutureAdapter.Resolver {
    public final CapturePipeline.StillCaptureTask camera;
    public final CaptureConfig.Builder listener;

    @Override
    public final String attachCompleter(CallbackToFutureAdapter.Completer completerCallback) {
        CapturePipeline.StillCaptureTask stillCaptureTask = this.camera;
        CaptureConfig.Builder builder = this.listener;
        stillCaptureTask.getClass();
        builder.addCameraCaptureCallback(new CompleterCaptureCallback(completerCallback));
        return "submitStillCapture";
    }

    public StillCaptureRequest(CapturePipeline.StillCaptureTask stillCaptureTask, CaptureConfig.Builder builder) {
        this.camera = stillCaptureTask;
        this.listener = builder;
    }
}
