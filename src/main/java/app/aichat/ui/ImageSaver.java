/*
 * Process-wide singleton that owns the loading popup shown while files are saved or shared, plus a
 * helper that names downloaded history videos. showLoading and hideLoading both post their work to
 * the current activity's UI thread. hideLoading does nothing until loadingView has been set.
 */
package app.aichat.ui;

import android.app.Activity;

import androidx.activity.HideLoadingTask;

import app.app.AppInitializer;
import explore.ShowLoadingTask;

import com.privatro.baselib.entities.aihistory.AiHistoryItemEntity;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.widgets.LoadingPopView;

public final class ImageSaver {
    public static volatile ImageSaver instance;

    /**
     * For example, id 12, taskId 34, pageTabId 5 and a URL that takes the mp4 default give
     * video_12_34_5.mp4.
     */
    public static String buildVideoFileName(AiHistoryItemEntity entity) {
        return new StringBuilder("video_").append(entity.id).append("_").append(entity.taskId).append("_")
                .append(entity.pageTabId).append(".")
                .append(FileUtils.getFileExtensionOrDefault(entity.videoUrl, "mp4")).toString();
    }

    public LoadingPopView loadingView;

    /**
     * Double-checked locking: the volatile field keeps a thread from seeing a partly built
     * instance.
     */
    public static ImageSaver getInstance() {
        if (instance == null) {
            synchronized (ImageSaver.class) {
                if (instance == null) {
                    instance = new ImageSaver();
                }
            }
        }
        return instance;
    }

    public final void showLoading() {
        Activity activity = AppInitializer.getCurrentActivity();
        activity.runOnUiThread(new ShowLoadingTask(3, this, activity));
    }

    public final void hideLoading() {
        if (loadingView == null) {
            return;
        }
        AppInitializer.getCurrentActivity().runOnUiThread(new HideLoadingTask(this, 7));
    }

    /**
     * Has no methods and only serves as the declared type of HistoryDownloadCallback's listener.
     */
    public interface HistoryPlayListener {

    }

}
