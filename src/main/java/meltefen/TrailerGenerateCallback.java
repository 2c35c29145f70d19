/*
 * Handles the result of a trailer script request for the owning activity: it hides the loading
 * state, stores the script and mode on the activity, then takes one of two paths. In task mode it
 * records the task id on the activity and posts a runnable to the current foreground activity.
 * Otherwise it reports two funnel steps, saves the activity's input text into the user's last
 * trailer set, and posts a UI runnable built from this callback.
 */
package meltefen;

import android.app.Activity;

import app.app.AppInitializer;
import app.download.StatusReporter;
import app.jobs.ResultRunnable;
import app.util.RunOnUiRunnable;

import com.privatro.baselib.entities.LastTrailerSetEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.libaitrailer.MelteFenMakeActivity;

// Callback for the trailer script result
public final class TrailerGenerateCallback extends StatusReporter {
    public final MelteFenMakeActivity activity;

    public TrailerGenerateCallback(MelteFenMakeActivity owner) {
        this.activity = owner;
    }

    @Override
    public final void reportResult(String taskId, String script, boolean isTaskMode) {
        activity.hideLoading();
        activity.lastScript = script;
        activity.taskMode = isTaskMode;

        // Task mode returns early, so it skips both the funnel reporting and the saved trailer
        // set.
        if (isTaskMode) {
            activity.pendingTaskId = taskId;
            Activity currentActivity = AppInitializer.getCurrentActivity();
            currentActivity.runOnUiThread(new ResultRunnable(2, currentActivity, taskId));
            return;
        }

        activity.eventTracker.reportFunnelStep(4, FunnelReporter.funnelId1994);
        activity.eventTracker.reportFunnelStep(4, FunnelReporter.funnelId1995);

        // Save script to user's last trailer set
        LastTrailerSetEntity config = UserManage.getLastTrailerSet();
        // The value saved is the activity's current input text, not the script this callback
        // received.
        config.setTrailerScript(activity.getInputText());
        UserManage.saveLastTrailerSet(config);

        activity.runOnUiThread(new RunOnUiRunnable(this, 9));
    }
}
