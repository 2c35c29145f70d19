/*
 * Copies a dialogue's answer text to the system clipboard as plain text labelled "answer", then
 * shows a short confirmation toast, using the owning adapter's activity as the context for both
 * steps.
 */
package com.privatro.metasearchaichat.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.privatro.baselib.entities.ChatDialogueEntity;

public final class ChatDialogueCopyClickListener implements View.OnClickListener {
    public final ChatDialogueAdapter owner;
    public final ChatDialogueEntity dialogue;

    public ChatDialogueCopyClickListener(ChatDialogueAdapter adapter, ChatDialogueEntity dialogue) {
        this.owner = adapter;
        this.dialogue = dialogue;
    }

    @Override
    public final void onClick(View view) {
        ChatDialogueAdapter adapter = this.owner;
        ChatDialogueEntity d = this.dialogue;
        
        Context act = adapter.activity;
        // The string "clipboard" is the value of Context.CLIPBOARD_SERVICE, which is why the
        // returned service can be cast to ClipboardManager; adapter.activity must be non-null
        // here.
        String svc = "clipboard";
        Object service = act.getSystemService(svc);
        ClipboardManager cm = (ClipboardManager) service;
        
        ClipData clip = ClipData.newPlainText("answer", d.getAnswer());
        cm.setPrimaryClip(clip);
        
        Toast.makeText(adapter.activity, "复制成功", Toast.LENGTH_SHORT).show();
    }
}
