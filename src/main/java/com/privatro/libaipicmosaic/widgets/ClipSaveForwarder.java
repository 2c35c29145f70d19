/*
 * Passes a saved-file path to the view's onClipSaveComplete, but only when built with notifySave
 * true and a callback is set; with false every result is dropped.
 */
package com.privatro.libaipicmosaic.widgets;

import com.privatro.baselib.utils.FileUtils;

public final class ClipSaveForwarder implements FileUtils.FileResultCallback {
    public final AiBoxSmearImageView view;
    public final boolean notifySave;

    public ClipSaveForwarder(AiBoxSmearImageView view, boolean notifySave) {
        this.view = view;
        this.notifySave = notifySave;
    }


    @Override
    public final void onResult(String path) {
        if (notifySave) {
            // clipCallback is read when the result comes in, not when this forwarder is made.
            AiBoxSmearImageView.OnClipBitmapCallback callback = view.clipCallback;
            if (callback != null) {
                callback.onClipSaveComplete(path);
            }
        }
    }
}
