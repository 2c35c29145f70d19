/*
 * Applies the outcome of a chat send. It always hides the loading state first. On success it
 * appends the returned dialogue to the activity's list and adapter; on error it reports the
 * question for a content check and warns the user.
 */
package com.privatro.metasearchaichat.ui;

import android.view.View;

import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.utils.ToastUtils;

public final class ChatSendRunnable implements Runnable {
    public final ChatActivity.SendCallback owner;
    public final boolean hasError;
    public final ChatDialogueEntity dialogue;
    public final String content;

    public ChatSendRunnable(ChatActivity.SendCallback instance, boolean hasError,
                            ChatDialogueEntity entity, String content) {
        owner = instance;
        this.hasError = hasError;
        this.dialogue = entity;
        this.content = content;
    }

    @Override
    public final void run() {
        owner.activity.hideLoading();

        if (!hasError) {
            owner.activity.chatAdapter.setLoading(false);
            owner.activity.binding.emptyTip.setVisibility(View.GONE);
            // The entity goes into both the activity's list and the adapter, which keeps the two
            // in step.
            owner.activity.dialogues.add(dialogue);
            owner.activity.chatAdapter.addItem(dialogue);
        } else {
            owner.activity.warnCheckPresenter.report(dialogue.getChatId()+"", content, dialogue.getChatScenekey(), dialogue.getQuestion());
            // The toast appears only while the conversation is still empty. Once dialogues exist,
            // the adapter's loading flag is set to true instead.
            if (owner.activity.dialogues.size() == 0) {
                ToastUtils.show(owner.activity, "注意：请不要输入违规内容");
            } else {
                owner.activity.chatAdapter.setLoading(true);
            }
        }
    }
}
