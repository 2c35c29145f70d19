/*
 * Turns rename and delete choices from a PowerPoint menu into calls to the static
 * PowerPointImageDetailActivity.modifyPpt for the activity's current jobId. Each call carries the
 * flag "1" or "2", which is the same split RenameDeleteResultTask branches on.
 */
package app.elvolia;

import com.privatro.baselib.net.Contact;
import com.lorvozo.libaippt.ui.PowerPointImageDetailActivity;

// PowerPointImageDetailActivity 的 PPT 菜单操作回调："1" 为重命名，"2" 为删除
public final class ImageDetailMenuChangeCallback implements Contact.PowerPointMenuChangeCallBack {

    public final PowerPointImageDetailActivity activity;

    public ImageDetailMenuChangeCallback(PowerPointImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override // com.privatro.baselib.net.Contact.PowerPointMenuChangeCallBack
    public void onPowerPointNameChange(String newName) {
        PowerPointImageDetailActivity.modifyPpt(
                this.activity, this.activity.jobId, newName, "1");
    }

    @Override // com.privatro.baselib.net.Contact.PowerPointMenuChangeCallBack
    public void onPowerPointRemove() {
        // Delete passes an empty string where rename passes the new name.
        PowerPointImageDetailActivity.modifyPpt(
                this.activity, this.activity.jobId, "", "2");
    }
}
