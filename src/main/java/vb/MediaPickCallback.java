package vb;

import androidx.activity.result.ActivityResultCallback;

import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.libaipicsing.widgets.CalnoVikModeUploadWidget;

import java.util.Map;

/**
 * Answer to the storage permission asked by the photo-sing upload widget: granted opens the video
 * picker, refused is remembered so the next request explains itself first.
 */
public final class MediaPickCallback implements ActivityResultCallback<Map<String, Boolean>> {
    public final CalnoVikModeUploadWidget widget;

    public MediaPickCallback(CalnoVikModeUploadWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onActivityResult(Map<String, Boolean> result) {
        int status = PermissionChecker.checkStorageStatus(widget.activity);
        if (status == 1 || status == 2) {
            widget.mediaLauncher.launch("video/*");
        } else if (status == 3) {
            SpConfig.setStorePermissionDenied();
        }
    }
}
