/*
 * Applies one page of loaded history to the history fragment's adapter, either replacing or
 * appending, and clears the fragment's loadingMore flag so another page may be requested. When the
 * adapter reports an unfinished task, it installs a listener on VideoScheduler's static listener
 * field and starts polling that task's id. Each update records the image-to-video tab in shared
 * preferences and refreshes the row on the UI thread. Finally it tells FragmentCallbackManager
 * whether the list holds anything to edit.
 */
package app.pelletor.callbacks;

import com.privatro.baselib.entities.pelletor.PelleTorHistoryEntity;
import com.privatro.baselib.mgr.FragmentCallbackManager;
import com.privatro.baselib.utils.SpConfig;

import app.imgvideo.VideoScheduler;
import app.aitool.model.AiFeatureTab;

import java.util.ArrayList;
import java.util.List;

public final class HistoryLoadTask implements Runnable {
    public final ImgVideoHistoryFragment fragment;
    public final List items;
    public final boolean append;

    public HistoryLoadTask(ImgVideoHistoryFragment fragment, ArrayList items, boolean append) {
        this.fragment = fragment;
        this.items = items;
        this.append = append;
    }

    @Override
    public final void run() {
        ImgVideoHistoryFragment frag = fragment;
        // If the view is gone or no adapter exists, the items are dropped but loadingMore is still
        // reset, so a later scroll to the end can ask for a page again.
        if (frag.getView() == null || frag.adapter == null) {
            fragment.loadingMore = false;
            return;
        }

        fragment.adapter.setItems(items, append);
        fragment.loadingMore = false;
        // listEmpty reflects the adapter's whole data after the merge, not just this page.
        fragment.listEmpty = fragment.adapter.data.isEmpty();
        // Watch the unfinished task so its row is refreshed once the result arrives
        PelleTorHistoryEntity.ListDTO item = fragment.adapter.getUnfinishedItem();
        if (item != null) {
            // Assigning the static field replaces any listener set by an earlier load, so only the
            // latest unfinished item's updates reach this fragment.
            VideoScheduler.listener = new VideoScheduler.VideoTaskListener() {
                @Override
                public void onTaskUpdate(PelleTorHistoryEntity.ListDTO task) {
                    // commit() writes synchronously on whatever thread delivers the update; the
                    // stored value is the image-to-video tab id.
                    SpConfig.getPrefs().edit().putInt("history_task_finish_last_funation", AiFeatureTab.AI_IMG_VIDEO.id).commit();
                    // The adapter change is posted through runOnUiThread so it runs on the main
                    // thread whichever thread delivers the update.
                    fragment.fragmentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fragment.adapter.updateItem(task);
                        }
                    });
                }
            };
            VideoScheduler.queryVideoSchedule(item.id);
        }
        // Sends true only when the adapter holds at least one item, e.g. after an empty first page
        // it sends false.
        FragmentCallbackManager.getInstance().notifyEditState(fragment, fragment.adapter.data.size() > 0);
    }
}
