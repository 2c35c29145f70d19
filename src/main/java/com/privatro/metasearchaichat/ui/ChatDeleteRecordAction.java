/*
 * Menu action that asks in a reminder dialog whether to delete one chat record, and removes it
 * from the activity's chat adapter only when the user confirms.
 */
package com.privatro.metasearchaichat.ui;

import com.privatro.baselib.utils.DialogUtils;

import menu.MenuAction;

public final class ChatDeleteRecordAction extends MenuAction {
    public final ChatActivity activity;
    /**
     * Adapter index captured when the action is built; it is read only after confirmation, so it
     * must still point at the same record then.
     */
    public final int position;
    public ChatDeleteRecordAction(ChatActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }
    @Override
    public final void perform() {
        DialogUtils.showReminder(
                activity, "是否删除本条记录", "删除", "取消", false,
                new DialogUtils.ProtocolListener() {
                    @Override
                    public final void onResult(boolean confirmed) {
                        if (confirmed) activity.chatAdapter.removeAt(position);
                    }
                }
        );
    }
}
