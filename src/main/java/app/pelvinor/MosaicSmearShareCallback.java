/*
 * Runs after the mosaic bitmap is saved: a MainActionRunnable is posted to the activity's UI
 * thread, and AiPicSmearActivity is started from the current activity with the saved path under
 * KEY_IMG_FILE_PATH.
 */
package app.pelvinor;

import android.app.Activity;
import android.content.Intent;

import app.util.MainActionRunnable;
import app.app.AppInitializer;

import com.privatro.baselib.utils.FileUtils;
import com.privatro.libaipicmosaic.ui.AiPicSmearActivity;

public final class MosaicSmearShareCallback implements FileUtils.FileResultCallback {
    public final MosaicQueryCallback owner;

    public MosaicSmearShareCallback(MosaicQueryCallback mosaicQueryCallback) {
        this.owner = mosaicQueryCallback;
    }

    @Override
    public final void onResult(String path) {
        this.owner.activity.runOnUiThread(new MainActionRunnable(this, 11));
        // The intent starts from whichever activity is current, which need not be the
        // PelviNorActivity held by the owner.
        Activity currentActivity = AppInitializer.getCurrentActivity();
        Intent intent = new Intent(currentActivity, AiPicSmearActivity.class);
        intent.putExtra("KEY_IMG_FILE_PATH", path);
        currentActivity.startActivity(intent);
    }
}
