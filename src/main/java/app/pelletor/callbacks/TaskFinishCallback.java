/*
 * Receives updates for a queried video task and applies them to the history list. It is installed
 * as VideoScheduler's listener by the fragment's onResume; each update writes the feature id to
 * preferences and replaces the item in the adapter on the main thread.
 */
package app.pelletor.callbacks;

import app.imgvideo.VideoScheduler;
import app.aitool.model.AiFeatureTab;

import com.privatro.baselib.entities.pelletor.PelleTorHistoryEntity;
import com.privatro.baselib.utils.SpConfig;

public final class TaskFinishCallback implements VideoScheduler.VideoTaskListener {      // 用于 历史记录页面
    public final ImgVideoHistoryFragment fragment;      // fragment 的传入参数

    public TaskFinishCallback(ImgVideoHistoryFragment fragment) {     // CALLER: ImgVideoHistoryFragment.onResume
        this.fragment = fragment;
    }

    @Override
    public final void onTaskUpdate(final PelleTorHistoryEntity.ListDTO task) {
        int id = AiFeatureTab.AI_IMG_VIDEO.id;     // 记录对应的功能 id
        // commit writes synchronously, so the calling thread waits until the value is stored.
        SpConfig.getPrefs().edit().putInt("history_task_finish_last_funation", id).commit();
        final ImgVideoHistoryFragment fragment = this.fragment;
        fragment.fragmentActivity.runOnUiThread(new Runnable() {     // 在主线程更新该条目
            @Override public final void run() {
                fragment.adapter.updateItem(task);
            }
        });
    }
}
