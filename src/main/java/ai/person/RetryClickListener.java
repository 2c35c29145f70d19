/*
 * Resubmits a failed generation task when its retry control is tapped outside edit mode. It
 * requires the adapter's listener to be the history fragment, whose context, adapter data and view
 * model are used. The request runs only when FuncPermChecker reports the AI_PERSON feature id (15)
 * as not usable and no row in the list is queued or generating. The view model's loading flag is
 * then set. A form POST with param, appCode and taskId is queued, and a DanceTaskDetailCallback
 * bound to the same view model and taskId handles the response.
 */
package ai.person;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.util.ActivityContextHelper;

import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.FuncPermChecker;
import com.privatro.libaiperson.entities.DallaVoHistoryItemEntity;
import com.privatro.libaiperson.fragment.DallaVoHistoryFragment;

import app.aigc.AigcTaskViewModel;
import app.aigc.DanceTaskDetailCallback;
import app.aitool.model.AiFeatureTab;

public final class RetryClickListener implements View.OnClickListener {

    public final DallaVoHistoryAdapter adapter;
    public final DallaVoHistoryItemEntity entity;

    public RetryClickListener(DallaVoHistoryAdapter adapter, DallaVoHistoryItemEntity entity){
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        if (adapter.editMode) return;

        DallaVoHistoryAdapter.AdapterListener listener = adapter.listener;
        if(listener!=null){
            DallaVoHistoryFragment fragment = (DallaVoHistoryFragment) listener;
            // A null fragment context fails here before any check or request is made.
            Context context = (Context) ActivityContextHelper.checkNotNull(fragment.getContext());
            // The whole retry path is inside this branch, so when the check returns true the tap
            // does nothing and shows no message.
            if (!FuncPermChecker.checkFuncUsable(AiFeatureTab.AI_PERSON.id)) {
                // 有排队中或制作中的任务时不允许重试
                boolean hasRunningTask = false;
                // The scan stops at the first queued (0) or generating (50) row. One running task
                // anywhere in the list blocks the retry.
                for (DallaVoHistoryItemEntity item : fragment.adapter.data) {
                    int taskStatus = item.taskStatus;
                    if (taskStatus == DallaVoHistoryAdapter.TASK_STATUS_QUEUE
                            || taskStatus == DallaVoHistoryAdapter.TASK_STATUS_GENERATING) {
                        hasRunningTask = true;
                        break;
                    }
                }
                if (hasRunningTask) {
                    Toast.makeText(fragment.getContext(), "有任务正在生成中,请生成完毕后再次尝试", Toast.LENGTH_SHORT).show();
                    return;
                }

                AigcTaskViewModel viewModel = fragment.viewModel;
                String taskId = entity.taskId;
                // Loading is raised before the request is queued. Clearing it is left to the
                // callback, which receives the same view model.
                viewModel.loading.setValue(Boolean.TRUE);
                DataService.postEnqueue("https://api.aiapp.example/papp/retryhumantask",
                        com.privatro.baselib.net.FormBodies.builder("param", AttributionHelper.getParam(),
                                "appCode", "YOUR_APP_CODE").add("taskId", taskId).build(),
                        new DanceTaskDetailCallback(viewModel, taskId));
            }
        }
    }
}
