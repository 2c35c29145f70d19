/*
 * Receives the media scanner's completion callback for a scanned path and its content URI. The
 * callback reads the shared AppUtils.pendingItems list into a local variable.
 */
package com.privatro.baselib.utils;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.ArrayList;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
        ArrayList pendingItems = AppUtils.pendingItems;
    }
}
