/*
 * Reacts to camera capture session state changes. When a session finishes configuring and has an
 * input surface, which only reprocessable sessions have, it opens an ImageWriter on that surface
 * with room for one image. The writer is stored in the owning ChatHistoryLoadTask's imageWriter
 * field.
 */
package app.util;

import android.hardware.camera2.CameraCaptureSession;
import android.media.ImageWriter;
import android.view.Surface;

public final class CameraSessionStateCallback extends CameraCaptureSession.StateCallback {

    public final ChatHistoryLoadTask owner;

    public CameraSessionStateCallback(ChatHistoryLoadTask owner) {
        this.owner = owner;
    }

    /**
     * A failed configuration does nothing, so owner.imageWriter keeps its previous value.
     */
    @Override  // android.hardware.camera2.CameraCaptureSession$StateCallback
    public void onConfigureFailed(CameraCaptureSession session) {
    }

    @Override  // android.hardware.camera2.CameraCaptureSession$StateCallback
    public void onConfigured(CameraCaptureSession session) {
        Surface surface = session.getInputSurface();
        if(surface != null) {
            this.owner.imageWriter = ImageWriter.newInstance(surface, 1);
        }
    }
}
