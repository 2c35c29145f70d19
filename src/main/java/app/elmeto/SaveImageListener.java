package app.elmeto;

import android.app.Activity;

import app.app.AppInitializer;

import com.privatro.baselib.utils.BackgroundDispatcher;
import com.privatro.baselib.utils.FileOpener;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.libaipicenhance.ui.AiPicEnhancePicDetailActivity;

/**
 * Opens a saved image as an image file in the current foreground activity.
 */
public final class SaveImageListener implements FileUtils.FileResultCallback {
    public final AiPicEnhancePicDetailActivity activity;

    public SaveImageListener(AiPicEnhancePicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(String filePath) {
        BackgroundDispatcher instance = BackgroundDispatcher.getInstance(activity);
        Activity currentActivity = AppInitializer.getCurrentActivity();
        // Uses the foreground activity, not the stored detail activity, to launch the viewer.
        FileOpener.open(currentActivity, filePath, "image/*");
    }
}
