/*
 * Retry action for a failed download item: hides the failure view on the main thread, then
 * simulates a tap on the image view so that view's own click handler runs again.
 */
package com.privatro.metasearchaichat.adapters;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import callbacks.SetVisibilityRunnable;
import app.download.ActionCallback;

import com.privatro.baselib.widgets.AiBoxDownloadFailedItemView;

public final class DownloadFailedCallback implements ActionCallback {
    public final AiBoxDownloadFailedItemView failedItemView;
    public final ImageView imageView;
    public final CallbackHostAdapter owner;

    public DownloadFailedCallback(CallbackHostAdapter owner, AiBoxDownloadFailedItemView failedItemView, ImageView imageView) {
        this.owner = owner;
        this.failedItemView = failedItemView;
        this.imageView = imageView;
    }

    @Override
    public final void onAction() {
        // 8 is View.GONE; hiding is posted to the main executor of owner.context, while
        // performClick runs at once on the calling thread.
        ContextCompat.getMainExecutor(owner.context).execute(new SetVisibilityRunnable(failedItemView, 8));
        imageView.performClick();
    }
}
