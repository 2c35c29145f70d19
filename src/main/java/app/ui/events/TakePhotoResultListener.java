/*
 * Closes the camera screen when the screen it launched reports RESULT_OK; other result codes leave
 * it open.
 */
package app.ui.events;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.privatro.baselib.ui.TakePhotoActivity;

public final class TakePhotoResultListener implements ActivityResultCallback {
    public final TakePhotoActivity activity;

    public TakePhotoResultListener(TakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        int resultCode = ((ActivityResult) result).getResultCode();
        if (resultCode == Activity.RESULT_OK) {
            activity.finish();
        }
    }
}
