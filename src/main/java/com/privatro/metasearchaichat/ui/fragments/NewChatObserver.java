/*
 * Starts a new dialog in ChatFragment when a string is emitted. The string is logged and then
 * passed on as the last argument of loadDialog.
 */
package com.privatro.metasearchaichat.ui.fragments;

import com.privatro.baselib.utils.ToastUtils;
import com.privatro.metasearchaichat.manage.StateManager;

public final class NewChatObserver implements androidx.lifecycle.Observer {
    public final ChatFragment chatFragment;

    @Override
    public final void onChanged(Object obj) {
        String data = (String) obj;
        ChatFragment chatFragment = this.chatFragment;
        chatFragment.getClass();
        logging.Logger2.e("wdc makeNewDialog_data=" + data);
        // An answer is still being generated, so no new dialog may be started yet
        if (StateManager.getInstance().flag) {
            ToastUtils.showActivityToast(app.app.AppInitializer.getCurrentActivity(), "答案生成中，请完成后再创建新对话");
            return;
        }
        // The visible messages are replaced with an empty list before loading, so the old
        // conversation does not stay on screen while the dialog is fetched. The fetch passes 1 and
        // the current catalogue's contextId.
        chatFragment.chatAdapter.setItems(new java.util.ArrayList<>());
        chatFragment.chatViewModel.loadDialog(1, chatFragment.freeCatalogue.contextId, data);
    }

    public NewChatObserver(ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }
}
