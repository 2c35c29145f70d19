/*
 * Debug click handler that inverts the user's pika switch, saves the user bean, and shows the new
 * value in the panel hint.
 */
package app.debug;

import android.view.View;

import com.privatro.baselib.mgr.UserManage;
import ui.screen.EditBinding;

public final class PikaSwitchClick implements View.OnClickListener {
    public final EditBinding panel;

    public PikaSwitchClick(EditBinding editBinding) {
        this.panel = editBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UserManage.getUserBean().pikaSwitch = !UserManage.getUserBean().pikaSwitch;
        UserManage.saveUserBean();
        // The label reads the field after saving, so it shows the toggled value.
        this.panel.hintView.setText("Debug - 设置pika-" + UserManage.getUserBean().pikaSwitch);
    }
}
