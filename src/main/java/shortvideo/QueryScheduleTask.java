/*
 * A Runnable that, on each run, posts a query_schedule form with acsparam, appCode and taskId
 * entries. It hands the response to a new ScheduleCallback, which writes it to the view model's
 * scheduleResult. Running it again sends another request with the same taskId.
 */
package shortvideo;

import com.privatro.baselib.net.FormBodies;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.AcsParamProvider;

public final class QueryScheduleTask implements Runnable {
    public final ShortVideoViewModel viewModel;
    public final String taskId;

    public QueryScheduleTask(ShortVideoViewModel viewModel, String taskId) {
        this.viewModel = viewModel;
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        System.currentTimeMillis();
        DataService.postEnqueue(
                "https://app.shortvideo-service.example/papp/short_video/query_schedule",
                FormBodies
                        .builder("acsparam", AcsParamProvider.getEncryptedParams(), "appCode", "YOUR_APP_CODE")
                        .add("taskId", taskId)
                        .build(),
                new ScheduleCallback(viewModel));
    }
}
