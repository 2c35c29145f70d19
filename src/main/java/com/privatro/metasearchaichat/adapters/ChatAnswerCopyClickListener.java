/*
 * Copy button handler for one chat answer. On click it puts the dialogue's answer on the system
 * clipboard, using the adapter's activity, and shows a short confirmation toast.
 */
package com.privatro.metasearchaichat.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.privatro.baselib.entities.ChatDialogueEntity;

public final class ChatAnswerCopyClickListener
        implements View.OnClickListener {
    public final ChatAnswerAdapter adapter;
    public final ChatDialogueEntity entity;

    public ChatAnswerCopyClickListener(ChatAnswerAdapter chatAnswerAdapter, ChatDialogueEntity chatDialogueEntity) {
        adapter = chatAnswerAdapter;
        entity = chatDialogueEntity;
    }

    @Override
    public final void onClick(View view) {
        ChatAnswerAdapter answerAdapter = adapter;
        ChatDialogueEntity dialogueEntity = entity;
        // "clipboard" is the value of Context.CLIPBOARD_SERVICE. A null answer is copied as an
        // empty clip.
        ClipboardManager clipboard = (ClipboardManager) answerAdapter.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The answer is read at click time, so the clip carries whatever text the entity holds
        // then, not the text it held when the listener was built. "answer" is only the clip's
        // label.
        clipboard.setPrimaryClip(ClipData.newPlainText("answer", dialogueEntity.getAnswer()));
        Toast.makeText(answerAdapter.activity, "复制成功", Toast.LENGTH_SHORT).show();
    }
}
