/*
 * Shared click listener whose kind selects one of three actions. Kind 0 forwards a report request
 * for a chat answer to ChatAnswerAdapter's listener. Kind 1 opens ChatToolsActivity for a tool
 * sub-directory. Any other value copies a user code to the clipboard and shows a toast. owner and
 * data are cast per branch, so each caller must pass the pair that matches its kind.
 */
package com.privatro.metasearchaichat.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.dialogue.DialogueListener;

import com.privatro.baselib.entities.AiToolsDirEntity;
import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.metasearchaichat.AiToolsKindsofActivity;
import com.privatro.metasearchaichat.ui.ChatToolsActivity;
import com.privatro.metasearchaichat.widgets.AiBoxPersonalCenterFuncContainer;

import logging.Logger2;

import java.io.Serializable;

public final class ChatToolsClickListener implements View.OnClickListener {

    public final int kind;
    public final Object owner;
    public final Serializable data;

    public ChatToolsClickListener(Object  owner, Serializable data, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ChatAnswerAdapter chatAnswerAdapter = (ChatAnswerAdapter) owner;
                ChatDialogueEntity chatDialogueEntity = (ChatDialogueEntity) data;
                DialogueListener chatDialogueListener = chatAnswerAdapter.listener;
                if (chatDialogueListener != null) {
                    chatDialogueListener.onReportClicked(chatDialogueEntity);
                }
                // Each branch returns or ends the switch, so only one action runs per click.
                return;

            case 1:
                ChildDirAdapter childDirAdapter = (ChildDirAdapter) owner;
                AiToolsDirEntity.ChildDirBean childDirBean = (AiToolsDirEntity.ChildDirBean) data;
                ChildDirAdapter.ChildDirListener childDirListener = childDirAdapter.listener;
                if (childDirListener != null) {
                    // The sub-directory listener must be an e_2 whose field b holds the
                    // AiToolsKindsofActivity; any other listener type makes this cast throw.
                    AiToolsKindsofActivity aiToolsKindsofActivity = (AiToolsKindsofActivity) ((com.vladsch.flexmark.html2md.converter.internal.e_2) childDirListener).b;
                    int intValue = AiToolsKindsofActivity.DEFAULT_POSITION;
                    aiToolsKindsofActivity.getClass();
                    // The tools screen is started from that activity with the tapped sub-directory
                    // bean.
                    ChatToolsActivity.start(aiToolsKindsofActivity, childDirBean, 0L);
                }
                return;

            default:
                AiBoxPersonalCenterFuncContainer personalCenterFuncContainer = (AiBoxPersonalCenterFuncContainer) owner;
                String userCode = (String) data;
                ((ClipboardManager) personalCenterFuncContainer.context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("translate", userCode));
                Toast.makeText(personalCenterFuncContainer.context, "复制成功", Toast.LENGTH_SHORT).show();
                // The copied code is also written to the log.
                Logger2.e("dev usercode=" + userCode);
        }
    }
}
