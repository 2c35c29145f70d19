/*
 * Handler callback that maps message 101 to the show activity's step state. A true Boolean payload
 * sets state 6 and false sets 7. Other messages are ignored.
 */
package app.elvolia;

import android.os.Handler;
import android.os.Message;

import com.lorvozo.libaippt.ui.ElvoLiaShowActivity;

public final class ShowMessageHandler implements Handler.Callback {
    public final ElvoLiaShowActivity activity;

    public ShowMessageHandler(ElvoLiaShowActivity elvoLiaShowActivity) {
        this.activity = elvoLiaShowActivity;
    }

    @Override
    public final boolean handleMessage(Message message) {
        this.activity.getClass();
        if (message.what == 101) {
            if (((Boolean) message.obj).booleanValue()) {
                this.activity.stepState = 6;
                return false;
            }
            this.activity.stepState = 7;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
