/*
 * Callbacks for a CameraX still capture written to a file. On success the file is registered with
 * the media scanner as a JPEG. The preview screen is then launched through the activity's
 * pickerLauncher with the path under "picPath", and the loading indicator is hidden. On failure
 * the stack trace is printed and a TakePhotoFailRunnable carrying the error runs on the UI thread.
 */
package app.ui.events;

import android.content.Intent;
import android.media.MediaScannerConnection;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

import com.privatro.baselib.ui.ShowPhotoActivity;
import com.privatro.baselib.ui.TakePhotoActivity;

import java.io.File;

public final class TakePhotoCallback implements ImageCapture.OnImageSavedCallback {
    public final TakePhotoActivity activity;

    public final File file;

    public TakePhotoCallback(TakePhotoActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void onImageSaved(@NonNull ImageCapture.OutputFileResults results) {
        // With a null completion callback, the scan runs without anything waiting on it.
        MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        Intent intent = new Intent(activity, ShowPhotoActivity.class);
        intent.putExtra("picPath", file.getPath());
        activity.pickerLauncher.launch(intent);
        activity.hideLoading();
    }

    @Override
    public final void onError(@NonNull ImageCaptureException error) {
        error.printStackTrace();
        activity.runOnUiThread(new TakePhotoFailRunnable(activity, error));
    }
}
