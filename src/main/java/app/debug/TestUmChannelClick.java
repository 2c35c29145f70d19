/*
 * Debug click handler that stores the text from the panel's first field as the test UM channel and
 * saves the user bean. An empty field still saves, as the empty string, and shows a toast about
 * falling back to the default; a non-empty one toasts the channel that was set.
 */
package app.debug;

import android.view.View;
import android.widget.Toast;

import app.core.StringUtils;
import com.privatro.baselib.mgr.UserBean;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.metasearchaichat.widgets.AiBoxPersonalCenterFuncContainer;
import ui.screen.EditBinding;

public final class TestUmChannelClick implements View.OnClickListener {
    public final AiBoxPersonalCenterFuncContainer container;
    public final EditBinding panel;

    public TestUmChannelClick(AiBoxPersonalCenterFuncContainer aiBoxPersonalCenterFuncContain, EditBinding editBinding) {
        this.container = aiBoxPersonalCenterFuncContain;
        this.panel = editBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String channel = this.panel.firstEdit.getText().toString();
        // The empty check runs once before saving and once after, so exactly one of the two toasts
        // appears; the text is not trimmed, so a field of spaces counts as non-empty.
        if (channel.isEmpty()) {
            Toast.makeText(this.container.context, "清空测试渠道，使用默认", Toast.LENGTH_SHORT).show();
        }
        UserBean userBean = UserManage.getUserBean();
        userBean.testUmChannel = channel;
        UserManage.saveUserBean();
        if (!channel.isEmpty()) {
            Toast.makeText(this.container.context, StringUtils.newBuilder("设置完成，um渠道：").append(userBean.testUmChannel).toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
