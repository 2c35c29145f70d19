/*
 * Receives the path of a saved restore image and closes the restore screen on the UI thread. A
 * non-empty path is stored on the activity's picture data, which is returned under
 * "KEY_BUNDLE_DATA" with RESULT_OK. An empty path counts as a failed save, so a retry toast is
 * shown and the screen finishes without a result.
 */
package app.ui.events;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import app.app.AppInitializer;
import logging.Logger2;

import com.privatro.baselib.ui.AiZaltaRelRestoreActivity;
import com.privatro.baselib.utils.FileUtils;

public final class DanceRestoreSaveCallback implements FileUtils.FileResultCallback {
    public final AiZaltaRelRestoreActivity activity;

    public DanceRestoreSaveCallback(AiZaltaRelRestoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(String path) {
        // Moves to the UI thread through the current foreground activity before touching views or
        // showing a toast.
        AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // The loading indicator is hidden on both outcomes.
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
