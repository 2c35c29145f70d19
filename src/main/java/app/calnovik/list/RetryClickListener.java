/*
 * Click handler for the retry button of a failed history row. It does nothing in edit mode or
 * without a listener, and it refuses with a toast while any row of the fragment's adapter is
 * queued or generating. Otherwise it raises the view model's loading flag and enqueues a POST
 * retry request for the row's taskId. The response goes to a PartRedrawDetailCallback built with
 * the same view model and taskId.
 */
package app.calnovik.list;

import android.view.View;
import android.widget.Toast;

import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.libaipicsing.entities.CalnoVikHistoryItemEntity;
import com.privatro.libaipicsing.ui.fragment.CalnoVikHistoryFragment;

import app.aigc.AigcTaskViewModel;
import app.aigc.PartRedrawDetailCallback;

import java.util.Iterator;

public final class RetryClickListener implements View.OnClickListener {
    public final RalriTraHistoryAdapter adapter;
    public final CalnoVikHistoryItemEntity entity;

    public RetryClickListener(RalriTraHistoryAdapter ralriTraHistoryAdapter, CalnoVikHistoryItemEntity calnoVikHistoryItemEntity) {
        this.adapter = ralriTraHistoryAdapter;
        this.entity = calnoVikHistoryItemEntity;
    }

    @Override
    public final void onClick(View view) {
        RalriTraHistoryAdapter ralriTraHistoryAdapter = this.adapter;
        if (ralriTraHistoryAdapter.editMode || ralriTraHistoryAdapter.listener == null) {
            return;
        }
        CalnoVikHistoryItemEntity calnoVikHistoryItemEntity = this.entity;
        // The cast throws if the listener is not a CalnoVikHistoryFragment.
        CalnoVikHistoryFragment fragment = (CalnoVikHistoryFragment) ralriTraHistoryAdapter.listener;
        // a retry is refused while any task is still queued (0) or generating (50)
        boolean hasRunningTask = false;
        // The scan uses fragment.adapter rather than this.adapter and stops at the first running
        // row.
        Iterator<CalnoVikHistoryItemEntity> iterator = fragment.adapter.data.iterator();
        while (iterator.hasNext()) {
            int taskStatus = iterator.next().taskStatus;
            if (taskStatus == 0 || taskStatus == 50) {
                hasRunningTask = true;
                break;
            }
        }
        if (hasRunningTask) {
            Toast.makeText(fragment.fragmentActivity, "有任务正在生成中,请生成完毕后再次尝试", Toast.LENGTH_SHORT).show();
            return;
        }
        AigcTaskViewModel taskViewModel = fragment.viewModel;
        String taskId = calnoVikHistoryItemEntity.taskId;
        // Posts true through postValue before the request is enqueued.
        taskViewModel.loading.postValue(Boolean.TRUE);
        // The form body carries param from AttributionHelper.buildParam, appCode and the taskId;
        // the same taskId is given to the callback, which ties the response to this row.
        DataService.postEnqueue("https://api.example/papp/retrysingtask",
                com.privatro.baselib.net.FormBodies.builder("param", AttributionHelper.buildParam(),
                        "appCode", "your_app_code").add("taskId", taskId).build(),
                new PartRedrawDetailCallback(taskViewModel, taskId));
    }
}
