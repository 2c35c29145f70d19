/*
 * Click handler that clears the user's stored aiMuscleResourcePath list and then queues follow-up
 * work for the container on the main thread.
 */
package app.debug;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.util.PageActionRunnable;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.metasearchaichat.widgets.AiBoxPersonalCenterFuncContainer;

public final class MuscleResourceClickListener implements View.OnClickListener {
    public final AiBoxPersonalCenterFuncContainer container;
    public MuscleResourceClickListener(AiBoxPersonalCenterFuncContainer container) {
        this.container = container;
    }
    @Override
    public final void onClick(View v) {
        AiBoxPersonalCenterFuncContainer container = this.container;
        container.getClass();
        // The list is cleared synchronously before the task is queued, so the clear has already
        // happened by the time the queued task runs.
        UserManage.getUserBean().aiMuscleResourcePath.clear();
        Context context = container.context;
        int delay = 15;
        // The main executor of the container's context posts to the main thread, so the task runs
        // after the current click handling returns.
        ContextCompat.getMainExecutor(context).execute(new PageActionRunnable(container, delay));
    }
}
