/*
 * Debug click handler that flips the user's paid-page animation flag, saves it, and shows a label
 * for the new state in the panel count text.
 */
package app.debug;

import android.view.View;

import com.privatro.baselib.mgr.UserManage;
import ui.screen.EditBinding;

public final class VipAnimToggleClick implements View.OnClickListener {
    public final EditBinding panel;

    public VipAnimToggleClick(EditBinding editBinding) {
        this.panel = editBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String str;
        boolean z = UserManage.getUserBean().hadVipPageAnim;
        // The label is chosen from the old value: a true flag, about to become false, picks the
        // first label, and a false one picks the second.
        if (z) {
            str = "Debug - 设置付费页动画 - 没有展示过";
        } else {
            str = "Debug - 设置付费页动画 - 已展示";
        }
        this.panel.countView.setText(str);
        UserManage.getUserBean().hadVipPageAnim = !z;
        UserManage.saveUserBean();
    }
}
