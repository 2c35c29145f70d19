/*
 * Closes the photo preview when the screen it launched returns RESULT_OK, passing RESULT_OK back
 * to its own caller. Any other result code keeps the preview open.
 */
package app.ui.events;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.privatro.baselib.ui.ShowPhotoActivity;

public final class ShowPhotoResultListener implements ActivityResultCallback {
    public final ShowPhotoActivity activity;

    public ShowPhotoResultListener(ShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
