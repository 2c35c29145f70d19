/*
 * Subclass of CameraSessionBase whose constructor only passes the camera device and listener up.
 */
package app.camera;

import android.hardware.camera2.CameraDevice;

public class CameraSession extends CameraSessionBase {
    public CameraSession(CameraDevice cameraDevice, SessionStateListener listener) {
        super(cameraDevice, listener);
    }
}
