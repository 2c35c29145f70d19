/*
 * Passes the saved-file path from the save task started in saveBitmap to the view's
 * onClipComplete, and skips the call when no callback is set.
 */
package com.privatro.libaipicmosaic.widgets;

import com.privatro.baselib.utils.FileUtils;

public final class ClipResultForwarder implements FileUtils.FileResultCallback {
    public final AiBoxSmearImageView view;


    public ClipResultForwarder(AiBoxSmearImageView view) {
        this.view = view;
    }


    @Override
    public final void onResult(String path) {
        AiBoxSmearImageView.OnClipBitmapCallback callback = view.clipCallback;
        if (callback != null) {
            callback.onClipComplete(path);
        }
    }
}
