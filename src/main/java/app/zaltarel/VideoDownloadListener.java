/*
 * Reacts to getVideoPath results for one history entity. A path equal to the entity's videoUrl is
 * what getVideoPath reports after a failed download, so it is ignored. For a local path, this
 * posts a step with the loading holder to the UI thread when its view is set, then posts an action
 * carrying the path.
 */
package app.zaltarel;

import androidx.appcompat.widget.a1_2;

import app.callbacks.ActionRunnable;

import com.privatro.libpicdance.entities.ZaltaRelHistoryEntity;

import app.app.AppInitializer;

public final class VideoDownloadListener implements ZaltaRelTaskManager.VideoPathListener {
    public final LoadingHolder holder;
    public final ZaltaRelHistoryEntity entity;

    public VideoDownloadListener(LoadingHolder h, ZaltaRelHistoryEntity e) {
        this.holder = h;
        this.entity = e;
    }

    @Override
    public final void onVideoPathReady(String path) {
        if (!entity.videoUrl.equals(path)) {
            if (holder.loadingView != null) {
                AppInitializer.getCurrentActivity().runOnUiThread(new a1_2(holder, 10));
            }

            AppInitializer.getCurrentActivity().runOnUiThread(new ActionRunnable(5, this, path));
        }

    }
}
