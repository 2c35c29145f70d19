/*
 * Sends a retry request for a failed history item when its retry view is tapped. Nothing happens
 * in edit mode or with no listener, and a toast refuses the retry while any item in the fragment's
 * adapter is queued or in progress. Only the short-drama tab posts a request, and its response
 * goes to a ResultTextCallback built with the fragment's view model.
 */
package aihistory.list;

import android.view.View;
import android.widget.Toast;

import com.privatro.baselib.entities.aihistory.AiHistoryItemEntity;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.libaihistory.ui.fragments.AiShortDramaHistoryFragment;
import com.privatro.libaihistory.viewmodel.AiHistoryViewModel;
import com.privatro.libaihistory.viewmodel.ResultTextCallback;

import java.util.Iterator;

import app.aitool.model.AiFeatureTab;

public final class RetryClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final AiHistoryItemEntity item;

    public RetryClickListener(HistoryAdapter adapter, AiHistoryItemEntity item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (!this.adapter.editMode && this.adapter.listener != null) {
            AiShortDramaHistoryFragment fragment = (AiShortDramaHistoryFragment) this.adapter.listener;
            // A retry is refused while any task is still queued (0) or being made (50)
            boolean hasPendingTask = false;
            // Scans the data of fragment.adapter and stops at the first pending status, the same
            // test that findPendingItem uses.
            Iterator<AiHistoryItemEntity> iterator = fragment.adapter.data.iterator();
            while (iterator.hasNext()) {
                int taskStatus = iterator.next().taskStatus;
                if (taskStatus == 0 || taskStatus == 50) {
                    hasPendingTask = true;
                    break;
                }
            }
            // Returns after the toast, so no loading state is set and no request is sent.
            if (hasPendingTask) {
                Toast.makeText(fragment.getContext(), "有任务正在生成中,请生成完毕后再次尝试", Toast.LENGTH_SHORT).show();
                return;
            }
            AiHistoryViewModel viewModel = fragment.historyViewModel;
            int pageTabId = fragment.pageTabId;
            // On any other tab the tap does nothing past this point.
            if (pageTabId == AiFeatureTab.AI_Short_Drama.id) {
                String taskId = this.item.taskId;
                // Loading is raised before the asynchronous post, on the click thread, which
                // setValue requires.
                viewModel.loading.setValue(Boolean.TRUE);
                // The form body carries the attribution parameter, an app code and the item's
                // taskId.
                DataService.postEnqueue("https://app.backend.example/papp/short_video/retry",
                        com.privatro.baselib.net.FormBodies.builder("acsparam", AttributionHelper.getAcsParam(), "appCode", "APP_CODE")
                                .add("taskId", taskId).build(), new ResultTextCallback(viewModel));
            }
        }
    }
}
