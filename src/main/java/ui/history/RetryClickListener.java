/*
 * Restarts a failed history task when its retry text is tapped outside edit mode. It first scans
 * the fragment's adapter list and refuses with a toast while any row is queued or making, so no
 * retry starts while another task is in progress. Otherwise it raises the view model's loading
 * flag and posts the task id to the v2 or v1 retry endpoint, chosen by getIsNewVersion. A
 * PartRedrawDetailCallback carrying the view model and task id handles the answer.
 */
package ui.history;

import android.view.View;
import android.widget.Toast;

import app.aigc.AigcTaskViewModel;
import app.aigc.PartRedrawDetailCallback;

import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.libaipicmosaic.entities.PelviNorHistoryEntity;
import com.privatro.libaipicmosaic.fragment.PelviNorHistoryFragment;

import java.util.Iterator;

import okhttp3.FormBody;

public final class RetryClickListener implements View.OnClickListener {
    
    public final HistoryAdapter adapter;
    public final PelviNorHistoryEntity entity;
    
    public RetryClickListener(HistoryAdapter adapter, PelviNorHistoryEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored in edit mode, where they mean selection.
        if (!adapter.editMode) {
            HistoryAdapter.HistoryListener listener = adapter.listener;
            if (listener != null) {
                PelviNorHistoryFragment fragment = (PelviNorHistoryFragment) listener;
                // 只要还有排队中或制作中的任务，就不允许重试
                boolean busy = false;
                // Reads fragment.adapter rather than this.adapter; the first queued or making row
                // found ends the scan.
                Iterator<PelviNorHistoryEntity> iterator = fragment.adapter.data.iterator();
                while (iterator.hasNext()) {
                    PelviNorHistoryEntity item = iterator.next();
                    if (item.isMaking() || item.isQueue()) {
                        busy = true;
                        break;
                    }
                }
                // When busy, nothing is posted and loading is left unchanged.
                if (busy) {
                    Toast.makeText(fragment.getContext(), "有任务正在生成中,请生成完毕后再次尝试", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (entity.getIsNewVersion()) {
                    AigcTaskViewModel viewModel = fragment.viewModel;
                    String taskId = entity.taskId;
                    // Loading is set before the request is enqueued; the callback gets the same
                    // viewModel and taskId to act on the answer.
                    viewModel.loading.setValue(Boolean.TRUE);
                    // The form body carries the attribution value from
                    // AttributionHelper.getAcsParam(), the app code and the task id.
                    DataService.postEnqueue("https://api.mosaic.example/papp/part_redraw/v2/retry_start",
                            new FormBody.Builder().add("acsparam", AttributionHelper.getAcsParam())
                                    .add("appCode", "YOUR_APP_CODE")
                                    .add("taskId", taskId).build(), new PartRedrawDetailCallback(viewModel, taskId));
                    // Returning here keeps the v1 request below from also being sent.
                    return;
                }
                // Legacy entries use the v1 endpoint with the same form fields and the same callback:
                // the list reads only the answer's code and msg, alike for both endpoints.
                AigcTaskViewModel viewModel = fragment.viewModel;
                String taskId = entity.taskId;
                viewModel.loading.setValue(Boolean.TRUE);
                DataService.postEnqueue("https://api.mosaic.example/papp/part_redraw/retry_start",
                        new FormBody.Builder().add("acsparam", AttributionHelper.getAcsParam())
                                .add("appCode", "YOUR_APP_CODE")
                                .add("taskId", taskId).build(), new PartRedrawDetailCallback(viewModel, taskId));
            }
        }
    }
}
