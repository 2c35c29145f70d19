/*
 * Prints the deep-thinking text into a TextView in chunks of up to 200 characters, rescheduling
 * itself on the owner's handler every 500 ms. It stops once the shown text matches the trimmed
 * think content and the entity is marked finished, or as soon as a manual pause is seen.
 */
package com.privatro.metasearchaichat.adapters;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.privatro.baselib.entities.ChatDialogueEntity;

/**
 * 深度思考文字打印的Runnable
 */
public final class ThinkPrintRunnable implements Runnable {
    public final ChatDialogueAdapter2 owner;
    public final ChatDialogueEntity entity;
    public final TextView textView;
    public final Group group;

    public ThinkPrintRunnable(ChatDialogueAdapter2 owner, ChatDialogueEntity entity, TextView textView, Group group) {
        this.owner = owner;
        this.entity = entity;
        this.textView = textView;
        this.group = group;
    }

    @Override
    public void run() {
        if (entity.manualPause) { //手动中断直接返回
            // On pause, the text already shown becomes the stored think content, and no new run is
            // posted.
            entity.thinkContent = textView.getText().toString();
            Log.d("wdc", "手动终止");
        } else { //减去已经打印的字符，设置剩余字符打印
            String currentText = TextUtils.isEmpty(textView.getText().toString()) ? "" : textView.getText().toString();
            if (!currentText.equals(owner.trimNewlines(entity.thinkContent)) || !entity.thinkFinish) {
                Log.d("wdc", "深度思考打印");
                int remainLength = owner.trimNewlines(entity.thinkContent).length() - currentText.length();
                // For example, with 450 trimmed characters the runs show 0–200, then 200–400, then
                // the full 450, because only 50 remain.
                if (remainLength > 200) {
                    String tailText = owner.trimNewlines(entity.thinkContent).substring(currentText.length(), currentText.length() + 200);
                    textView.setText(textView.getText().toString() + tailText);
                } else {
                    textView.setText(owner.trimNewlines(entity.thinkContent));
                }
                group.setVisibility(View.GONE);
                // Reports status 1 with true, since this branch runs only when the entity is not
                // paused.
                owner.callback.onStatusChanged(1, !entity.manualPause);
                owner.handler.postDelayed(new ThinkPrintRunnable(owner, entity, textView, group), 500);
            } else {
                Log.d("wdc", "深度思考已打印结束");
            }
        }
    }
}
