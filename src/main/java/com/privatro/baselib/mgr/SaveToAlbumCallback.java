/*
 * Receives a finished file path and saves it to the gallery. SaveResultCallback then hides the
 * loading popup and shows the outcome.
 */
package com.privatro.baselib.mgr;

import android.app.Activity;

import app.app.AppInitializer;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.FileUtils;

public final class SaveToAlbumCallback implements FileUtils.FileResultCallback {
    public final LoadingManager loadingHolder;
    public final boolean videoMode;

    public SaveToAlbumCallback(LoadingManager loadingManager) {
        this.loadingHolder = loadingManager;
        // videoMode is fixed at false, so the outcome toasts always use the image wording.
        this.videoMode = false;
    }

    @Override
    public final void onResult(String path) {
        LoadingManager loadingManager = this.loadingHolder;
        boolean videoMode = this.videoMode;
        Activity currentActivity = AppInitializer.getCurrentActivity();
        AppUtils.saveVideoToGallery(currentActivity, path, new SaveResultCallback(loadingManager, currentActivity, videoMode));
    }
}
