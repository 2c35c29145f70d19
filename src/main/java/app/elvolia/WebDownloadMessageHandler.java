/*
 * Records the outcome of a PPT download on PowerPointWebActivity from messages whose what is 101
 * and whose obj carries a Boolean success flag.
 */
package app.elvolia;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorvozo.libaippt.ui.PowerPointWebActivity;

// PowerPointWebActivity 的 Handler 回调：处理 PPT 下载结果
public final class WebDownloadMessageHandler implements Handler.Callback {

    public final PowerPointWebActivity activity;

    public WebDownloadMessageHandler(PowerPointWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        PowerPointWebActivity activity = this.activity;
        if (msg.what == 101) {
            boolean success = (boolean) msg.obj;
            // The toast appears only while actionPending is set, but downloadState is updated
            // either way: 6 for success, 7 for failure.
            if (activity.actionPending) {
                Toast.makeText(activity, success ? "下载成功" : "下载失败", Toast.LENGTH_SHORT).show();
            }
            activity.downloadState = success ? 6 : 7;
        }
        // Returning false lets the Handler still run its own handleMessage.
        return false;
    }
}
