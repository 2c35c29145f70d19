/*
 * Attaches to PowerPointImageDetailActivity's Handler and looks only at messages whose what is
 * 101.
 */
package app.elvolia;

import android.os.Handler;
import android.os.Message;

import com.lorvozo.libaippt.ui.PowerPointImageDetailActivity;

// PowerPointImageDetailActivity 的 Handler 回调：只读取下载结果，不作其他处理
public final class ImageDetailMessageHandler implements Handler.Callback {

    public final PowerPointImageDetailActivity activity;

    public ImageDetailMessageHandler(PowerPointImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // For 101, the cast requires msg.obj to be a non-null Boolean.
        if (msg.what == 101) {
            ((Boolean) msg.obj).booleanValue();
        }
        // Returning false lets the Handler go on to its own handleMessage for every message.
        return false;
    }
}
