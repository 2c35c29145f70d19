package i0;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.common.util.concurrent.ListenableFuture;
import com.privatro.baselib.ui.TakePhotoActivity;

import logging.Logger2;

/**
 * Runs the camera step chosen by kind against target with one argument; each case casts both to
 * the types its caller passes.
 */
public final class b0_2 implements Runnable {

    public final int kind;
    public final Object target;
    public final Object arg;

    public b0_2(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4: {
                // The camera provider is ready: the preview and the still capture are bound to the
                // screen's lifecycle on the back camera.
                TakePhotoActivity activity = (TakePhotoActivity) this.target;
                try {
                    ProcessCameraProvider provider = ((ListenableFuture<ProcessCameraProvider>) this.arg).get();
                    Preview preview = new Preview.Builder().build();
                    preview.setSurfaceProvider(activity.binding.previewView.getSurfaceProvider());
                    activity.imageCapture = new ImageCapture.Builder().build();
                    provider.unbindAll();
                    provider.bindToLifecycle(activity, CameraSelector.DEFAULT_BACK_CAMERA, preview, activity.imageCapture);
                } catch (Exception e) {
                    Logger2.logError("相机启动失败 " + e);
                }
                return;
            }
            default:
        }
    }
}
