package com.privatro.metasearchaichat.ui.fragments;

import audio.BufferedAudioStream;

import com.privatro.baselib.utils.DialogUtils;

/**
 * Action class for handling record deletion requests in chat list
 * 处理聊天列表中记录删除请求的操作类
 * <p>
 * This class represents an action that is triggered when a user wants to delete
 * a specific record from the chat list. It shows a confirmation dialog before
 * proceeding with the deletion operation.
 * 此类表示当用户想要从聊天列表中删除特定记录时触发的操作。
 * 在进行删除操作之前，它会显示一个确认对话框。
 */
public final class DeleteRecordAction extends BufferedAudioStream {

    /**
     * Reference to the parent chat list fragment
     * 对父级聊天列表fragment的引用
     */
    public final ChatListFragment fragment;

    /**
     * Position of the record to be deleted in the adapter
     * 要删除的记录在适配器中的位置
     */
    public final int position;

    /**
     * Constructor to initialize the deletion action
     * 初始化删除操作的构造函数
     *
     * @param fragment The chat list fragment containing the record
     * @param index    The position of the record to be deleted
     */
    public DeleteRecordAction(ChatListFragment fragment, int index) {
        // Position is captured when the action is created, so it must still point at the same row
        // when the user confirms.
        this.fragment = fragment;
        this.position = index;
    }

    /**
     * Executes the deletion action
     * 执行删除操作
     * <p>
     * Shows a confirmation dialog to ensure the user wants to delete the record,
     * and if confirmed, removes the item from the adapter.
     * 显示确认对话框以确保用户想要删除记录，
     * 如果确认，则从适配器中删除项目。
     */
    @Override
    public final void onAction() {
        // The false argument is passed to the dialog as it stands; deletion happens only when the
        // user confirms.
        DialogUtils.showReminder(fragment.fragmentActivity, "是否删除本条记录",
                "删除", "取消", false, new DialogUtils.ProtocolListener() {
                    @Override
                    public final void onResult(boolean ok) {
                        if (ok) {
                            // Removal is by position in the adapter only; nothing is deleted on
                            // the server here.
                            fragment.adapter.removeItem(position);
                        }
                    }
                });
    }
}
