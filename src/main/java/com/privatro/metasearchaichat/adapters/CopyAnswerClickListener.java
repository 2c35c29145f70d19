/*
 * Handles a click by copying a dialogue entity's answer to the system clipboard as plain text
 * labelled "answer", then confirming with a short toast on the adapter's activity.
 */
package com.privatro.metasearchaichat.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.privatro.baselib.entities.ChatDialogueEntity;

public final class CopyAnswerClickListener implements View.OnClickListener {
    public final ChatDialogueAdapter2 adapter;
    public final ChatDialogueEntity entity;

    public CopyAnswerClickListener(ChatDialogueAdapter2 chatDialogueAdapter2, ChatDialogueEntity chatDialogueEntity) {
        this.adapter = chatDialogueAdapter2;
        this.entity = chatDialogueEntity;
    }

    @Override
    public final void onClick(View view) {
        ChatDialogueAdapter2 chatDialogueAdapter2 = this.adapter;
        ChatDialogueEntity chatDialogueEntity = this.entity;
        ((ClipboardManager) chatDialogueAdapter2.activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("answer", chatDialogueEntity.getAnswer()));
        Toast.makeText(chatDialogueAdapter2.activity, "复制成功", Toast.LENGTH_SHORT).show();
    }
}
