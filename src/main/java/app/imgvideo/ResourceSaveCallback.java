/*
 * Registers a downloaded source image with CropImageManager under the resource id given at
 * construction; VideoScheduler.saveVideoResource uses it as the download's result callback.
 */
package app.imgvideo;

import android.text.TextUtils;

import com.privatro.baselib.mgr.CropImageManager;
import com.privatro.baselib.utils.FileUtils;

public final class ResourceSaveCallback implements FileUtils.FileResultCallback {
    public final int resourceId;

    public ResourceSaveCallback(int resourceId) {
        this.resourceId = resourceId;
    }

    @Override
    public final void onResult(String path) {
        // An empty or null path means nothing was saved.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        CropImageManager.getInstance().insertSourceImage(path, this.resourceId);
    }
}
