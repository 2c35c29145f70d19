/*
 * Completes the restore save on the UI thread once a result path arrives. An empty path counts as
 * failure: it is logged, a retry toast is shown and the screen finishes with no result set.
 * Otherwise the path is stored in the activity's picture data, which goes back as the
 * "KEY_BUNDLE_DATA" extra with RESULT_OK.
 */
package app.ui.events;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import app.app.AppInitializer;
import logging.Logger2;

import com.privatro.baselib.ui.CalnoVikRestoreActivity;
import com.privatro.baselib.utils.FileUtils;

public final class SingRestoreSaveCallback implements FileUtils.FileResultCallback {
    public final CalnoVikRestoreActivity activity;

    public SingRestoreSaveCallback(CalnoVikRestoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(String path) {
        // Switches to the UI thread through the current foreground activity before hiding loading,
        // touching the activity or showing a toast.
        AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                activity.hideLoading();
                if (!path.isEmpty()) {
                    Logger2.h("保存成功");
                    Intent intent = new Intent();
                    activity.pictureData.setRestoreFilePath(path);
                    intent.putExtra("KEY_BUNDLE_DATA", activity.pictureData);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                } else {
                    Logger2.h("保存失败");
                    Toast.makeText(AppInitializer.getCurrentActivity(), "截取失败，请重试", Toast.LENGTH_SHORT).show();
                    activity.finish();
                }
            }
        });
    }
}
