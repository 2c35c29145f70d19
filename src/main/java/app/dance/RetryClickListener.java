/*
 * Asks the server to retry a failed dance task when its retry button is tapped, outside edit mode
 * only. Before sending, it scans every history item shown by the works fragment and refuses with a
 * toast if any of them is queued or making. Otherwise it turns on the view model's loading flag
 * and posts the taskId form to the retry endpoint, with a TaskParamCallback holding the view model
 * and taskId.
 */
package app.dance;

import android.view.View;
import android.widget.Toast;

import com.privatro.baselib.net.FormBodies;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.libpicdance.entities.ZaltaRelHistoryEntity;
import com.privatro.libpicdance.ui.fragment.AiZaltaRelWorksFragment;

import app.aigc.AigcTaskViewModel;
import app.aigc.TaskParamCallback;

import java.util.List;

public final class RetryClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final ZaltaRelHistoryEntity entity;

    public RetryClickListener(HistoryAdapter adapter, ZaltaRelHistoryEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        HistoryAdapter _adapter = adapter;
        ZaltaRelHistoryEntity _entity = entity;

        if (_adapter.inEditMode) {
            return;
        }
        HistoryAdapter.HistoryListener _listener = _adapter.listener;
        if (_listener == null) {
            return;
        }

        // Any HistoryListener that is not an AiZaltaRelWorksFragment makes this cast throw.
        AiZaltaRelWorksFragment fragment = (AiZaltaRelWorksFragment) _listener;
        // a queued (0) or generating (50) task blocks the retry
        boolean generating = false;
        // Every shown item is checked, not only this one, so one busy task blocks retry on every
        // row.
        List<ZaltaRelHistoryEntity> items = fragment.adapter.data;
        for (ZaltaRelHistoryEntity item : items) {
            int taskStatus = item.taskStatus;
            if (taskStatus == 0 || taskStatus == 50) {
                generating = true;
                break;
            }
        }
        if (generating) {
            Toast.makeText(fragment.fragmentActivity, "有任务正在生成中,请生成完毕后再次尝试", Toast.LENGTH_SHORT).show();
            return;
        }

        AigcTaskViewModel viewModel = fragment.viewModel;
        String taskId = _entity.taskId;
        // Loading is turned on before the request is queued; this listener never turns it off.
        viewModel.loading.setValue(Boolean.TRUE);
        // The form carries param, appCode and the taskId of this row's entity.
        DataService.postEnqueue("https://service.example/papp/retrydancetask",
                FormBodies.builder("param", AttributionHelper.getParam(), "appCode", "YOUR_APP_CODE")
                        .add("taskId", taskId).build(),
                new TaskParamCallback(viewModel, taskId));
    }
}
