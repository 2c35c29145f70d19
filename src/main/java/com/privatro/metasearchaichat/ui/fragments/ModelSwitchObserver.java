/*
 * Observes a lifecycle value and ignores its content. It acts on the user's current model type:
 * with type 0 it creates a new chat, otherwise it applies a model change with the flag true. Both
 * paths pass the same switch message.
 */
package com.privatro.metasearchaichat.ui.fragments;

import com.privatro.baselib.mgr.UserManage;

public final class ModelSwitchObserver implements androidx.lifecycle.Observer {
    public ModelSwitchObserver(ChatManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        String it = (String) value;
        if (UserManage.getUserBean().currentModelType == 0) {
            ChatManageFragment.createNewChat(this.fragment, "已切换至DeepSeek大模型");
        } else {
            ChatManageFragment.applyModelChange(this.fragment, true, "已切换至DeepSeek大模型");
        }

    }

    public final ChatManageFragment fragment;
}
