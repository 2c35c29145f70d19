/*
 * Receives a ready file path. When it differs from the history item's current video URL, an
 * ActivityTask with code 3 is run on the UI thread for the activity with the new path. When it is
 * the same, only the loading indicator is hidden.
 */
package ai.ralritra.play;

import util.ActivityTask;

import com.privatro.libaipicsing.ui.CalnoVikPlayActivity;

import calnovik.task.HistoryUtil.FileCheckCallback;

import app.app.AppInitializer;

public final class VideoUrlListener implements FileCheckCallback {
    public final CalnoVikPlayActivity activity;

    public VideoUrlListener(CalnoVikPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFileReady(String exportPath) {
        // equals is called on the stored videoUrl, so that field must be non-null; a null
        // exportPath simply counts as different.
        if (!activity.historyItem.videoUrl.equals(exportPath)) {
            final String exportFinalPath = exportPath;
            ActivityTask task = new ActivityTask(3, activity, exportFinalPath);
            AppInitializer.getCurrentActivity().runOnUiThread(task);
        } else {
            activity.hideLoading();
        }
    }
}
