package util;

import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.privatro.baselib.ui.TakePhotoActivity;

/**
 * The answer to the camera permission request: granted starts the camera, refused closes the
 * screen.
 */
public final class CameraPermissionListener implements ActivityResultCallback<Boolean> {

    public final TakePhotoActivity activity;

    public CameraPermissionListener(TakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        if (Boolean.TRUE.equals(granted)) {
            activity.startCamera();
        } else {
            Toast.makeText(activity, "需要相机权限", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
