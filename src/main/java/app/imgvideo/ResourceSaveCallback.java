package app.imgvideo;

import android.text.TextUtils;

import com.privatro.baselib.mgr.CropImageManager;
import com.privatro.baselib.utils.FileUtils;

public final class ResourceSaveCallback implements FileUtils.FileResultCallback {
    public final int resourceId;

    public ResourceSaveCallback(int i) {
        this.resourceId = i;
    }

    @Override
    public final void onResult(String str) {
        // An empty path means the save failed, so nothing is registered under this resource id.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        CropImageManager.getInstance().insertSourceImage(str, this.resourceId);
    }
}
