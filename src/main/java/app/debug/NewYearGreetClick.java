/*
 * Debug click handler that toggles the user's show-greeting setting, saves it, and shows the new
 * state in the panel title.
 */
package app.debug;

import android.view.View;

import com.privatro.baselib.mgr.UserManage;
import ui.screen.EditBinding;

public final class NewYearGreetClick implements View.OnClickListener {
    public final EditBinding panel;

    public NewYearGreetClick(EditBinding editBinding) {
        this.panel = editBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The stored field is an int: if greeting is currently shown it becomes 0, otherwise 1.
        UserManage.getUserBean().isShowGreet = !UserManage.isShowGreet() ? 1 : 0;
        UserManage.saveUserBean();
        this.panel.titleView.setText("Debug - 设置AI拜年-" + UserManage.isShowGreet());
    }
}
