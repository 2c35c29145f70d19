/*
 * A self-rescheduling runnable that reveals an entity's thinking text in a TextView a chunk at a
 * time. Each run compares the shown text with the adapter's trimNewlines of thinkContent and
 * extends the shown text. It then hides the group, reports status 1 to the adapter's listener, and
 * posts a fresh copy of itself on the adapter's handler 500 ms later.
 */
package com.privatro.metasearchaichat.adapters;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.privatro.baselib.entities.ChatDialogueEntity;

public final class ThinkTypewriterRunnable implements Runnable {

    public final ChatDialogueAdapter owner;
    public final ChatDialogueEntity entity;
    public final TextView textView;
    public final Group group;

    public ThinkTypewriterRunnable(ChatDialogueAdapter owner, ChatDialogueEntity entity,
                                   TextView textView, Group group) {
        this.owner = owner;
        this.entity = entity;
        this.textView = textView;
        this.group = group;
    }

    @Override
    public final void run() {
        // A manual pause ends the chain and writes what is shown back into thinkContent, so the
        // entity keeps the partial text.
        if (entity.manualPause) {
            entity.thinkContent = textView.getText().toString();
            Log.d("wdc", "手动终止");
            return;
        }
        String currentText = TextUtils.isEmpty(textView.getText().toString()) ? "" : textView.getText().toString();
        // The chain ends only when the shown text has caught up and thinkFinish is set. If the
        // text has caught up but thinking is unfinished, the runnable keeps rescheduling every 500
        // ms and picks up content added later.
        if (currentText.equals(owner.trimNewlines(entity.thinkContent))
                && entity.thinkFinish) {
            Log.d("wdc", "深度思考已打印结束");
            return;
        }
        Log.d("wdc", "深度思考打印");
        // Appends at most 200 characters per tick to get a typewriter effect
        if (owner.trimNewlines(entity.thinkContent).length()
                - currentText.length() > 200) {
            // Takes the next 200 characters after the shown text, which assumes the shown text is
            // a prefix of the content. With 530 characters and 100 shown, one tick adds 100 to 300
            // and the next adds 300 to 500. On the third tick the remaining 30 are under the
            // limit, so the whole text is set.
            String substring = owner.trimNewlines(entity.thinkContent)
                    .substring(currentText.length(),
                            currentText.length() + 200);
            textView.setText(textView.getText().toString() + substring);
        } else {
            textView.setText(owner.trimNewlines(entity.thinkContent));
        }
        group.setVisibility(View.GONE);
        // manualPause was false at the top of this run, so this passes true unless the flag
        // changed in between.
        owner.listener.onStatusChanged(1, !entity.manualPause);
        owner.handler.postDelayed(
                new ThinkTypewriterRunnable(owner, entity, textView, group),
                500);
    }
}
