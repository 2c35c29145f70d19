/*
 * Handles a finished file operation by first running a SecondaryActionRunnable on the activity's
 * UI thread. It then opens AiPicSmearActivity, passing the resulting file path under the extra
 * "KEY_IMG_FILE_PATH".
 */
package com.privatro.libaipicmosaic;

import android.app.Activity;
import android.content.Intent;

import com.privatro.baselib.utils.FileUtils;
import com.privatro.libaipicmosaic.ui.AiPicSmearActivity;

import app.app.AppInitializer;

import app.util.SecondaryActionRunnable;

public final class OpenSmearCallback implements FileUtils.FileResultCallback {
    public final PelviNorActivity activity;

    public OpenSmearCallback(final PelviNorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(final String filePath) {
        // Queued to the UI thread, so it may run after the intent below has already been started.
        activity.runOnUiThread(new SecondaryActionRunnable(this, 9));

        final int mode = AiPicSmearActivity.DEFAULT_MODE;

        // The intent is built and started from whichever activity AppInitializer reports as
        // current, which need not be the stored PelviNorActivity.
        Activity current = AppInitializer.getCurrentActivity();
        Intent intent = new Intent(current, AiPicSmearActivity.class);
        intent.putExtra("KEY_IMG_FILE_PATH", filePath);
        current.startActivity(intent);
    }
}
