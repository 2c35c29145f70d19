package runnables;

import com.lorvozo.libaippt.ui.AiPowerPointAnswerActivity;
import com.privatro.baselib.pop.PopNetworkRemind;

import app.aitool.model.TaskType;
import app.elvolia.AnswerNetworkRemindListener;

/**
 * Reacts on the UI thread to a request that failed for want of network; id picks the screen and
 * target must be of the type that case casts to.
 */
public final class NetworkErrorRunnable implements Runnable {
    public final Object target;
    public final int id;

    public NetworkErrorRunnable(Object target, int id) {
        this.target = target;
        this.id = id;
    }

    @Override
    public final void run() {
        switch (id) {
            case 8: {
                // The PPT answer stream broke off: the network popup offers to ask again.
                AiPowerPointAnswerActivity activity = (AiPowerPointAnswerActivity) target;
                if (activity.networkRemind == null) {
                    activity.networkRemind = new PopNetworkRemind(activity);
                }
                activity.networkRemind.listener = new AnswerNetworkRemindListener(activity, TaskType.BaiduChat);
                activity.networkRemind.showPopupWindow();
                return;
            }
            default:
        }
    }
}
