/*
 * Handles the result of a storage permission request on the video play screen. It re-checks the
 * permission rather than reading the result object.
 */
package com.privatro.metasearchaichat.ui;

import androidx.activity.result.ActivityResultCallback;

import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.baselib.utils.SpConfig;

public final class AiVideoPermissionCallback implements ActivityResultCallback {
    public final AiVideoPlayActivity activity;

    public AiVideoPermissionCallback(AiVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        // Results 1 and 2 both save the video, 3 records the refusal in settings, and any other
        // value does nothing.
        switch (PermissionChecker.checkStoragePermission(this.activity)) {
            case 1:
            case 2:
                this.activity.saveVideo();
                break;
            case 3:
                SpConfig.setStorePermissionDenied();
                break;
        }
    }

}
