/*
 * Wraps one of two deferred callbacks as a Runnable, and the constructor used fixes which one
 * runs. The camera form passes a device and error code to the state holder's listener, and the
 * guide form hides a guide activity's loading indicator and starts its typing guide. Since type is
 * set only by the constructors, run() can only take branch 0 or the default.
 */
package app.camera;

import android.hardware.camera2.CameraDevice;

import com.privatro.metasearchaichat.ui.guide.GuideActivity;

import app.guide.RegisterCallback;

// This class represents a task that can be executed by multiple cases based on the `type` parameter
public final class ErrorCallbackRunnable implements Runnable {

    public final int type;
    public final Object target;
    public final Object arg;
    public final int errorCode;

    /**
     * Builds the type 0 form, in which run() hands arg and errorCode to the holder listener's
     * onError.
     */
    public ErrorCallbackRunnable(CameraDeviceHelper.CameraStateHolder target, CameraDevice arg, int errorCode) {
        this.type = 0;
        this.target = target;
        this.arg = arg;
        this.errorCode = errorCode;
    }
    public ErrorCallbackRunnable(RegisterCallback target, int errorCode, String arg) {
        this.type = 1;
        this.target = target;
        this.errorCode = errorCode;
        this.arg = arg;
    }
    @Override
    public  final void run() {
        switch (type) {
            case 0: {
                ((CameraDeviceHelper.CameraStateHolder) target).listener.onError((CameraDevice) arg, errorCode);
                break;
            }
            default: {
                RegisterCallback callback = (RegisterCallback) target;
                callback.activity.hideLoading();
                int flag = GuideActivity.FLAG_NONE;
                callback.activity.startTypingGuide();
                break;
            }
        }
    }
}
