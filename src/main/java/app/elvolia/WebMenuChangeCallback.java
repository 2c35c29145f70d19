/*
 * Passes each menu choice straight to the static PowerPointWebActivity.requestMenuChange with the
 * activity's pptId. The flags follow the same "1"-or-other split that TaskRunnable kind 0 uses on
 * its action flag.
 */
package app.elvolia;

import com.privatro.baselib.net.Contact;
import com.lorvozo.libaippt.ui.PowerPointWebActivity;

// PowerPointWebActivity 的 PPT 菜单操作回调："1" 为重命名，"2" 为删除
public final class WebMenuChangeCallback implements Contact.PowerPointMenuChangeCallBack {

    public final PowerPointWebActivity activity;

    public WebMenuChangeCallback(PowerPointWebActivity activity) {
        this.activity = activity;
    }

    @Override // com.privatro.baselib.net.Contact.PowerPointMenuChangeCallBack
    public void onPowerPointNameChange(String newName) {
        PowerPointWebActivity.requestMenuChange(this.activity, this.activity.pptId, newName, "1");
    }

    @Override // com.privatro.baselib.net.Contact.PowerPointMenuChangeCallBack
    public void onPowerPointRemove() {
        // Delete passes an empty string where rename passes the new name.
        PowerPointWebActivity.requestMenuChange(this.activity, this.activity.pptId, "", "2");
    }
}
