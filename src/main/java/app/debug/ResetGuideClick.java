/*
 * Debug click handler that marks the video guide, the general guide and the video-guide watch as
 * not finished, saving the user bean after each change.
 */
package app.debug;

import android.view.View;

import com.privatro.baselib.mgr.UserManage;

public final class ResetGuideClick implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UserManage.getUserBean().hadVideoGuideFinish = false;
        UserManage.saveUserBean();
        UserManage.getUserBean().hadGuideFinish = false;
        UserManage.saveUserBean();
        UserManage.getUserBean().hadVideoGuideWatch = false;
        UserManage.saveUserBean();
    }
}
