/*
 * Cleans up a dialogue row after a failed stream; ChatStreamCallback.onStreamError posts it. It
 * hides the thinking views and clears the host adapter's thinking flag along with StateManager's
 * copy. It then tells the host listener which position failed, marks the entity finished and asks
 * the host to show suggestions in the answer area.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.widgets.DeepReadTextWidget;
import com.privatro.metasearchaichat.manage.StateManager;

public final class ThinkFinishRunnable implements Runnable {
    public final ChatStreamCallback owner;
    public final Group thinkGroup;
    public final DeepReadTextWidget deepReadText;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final int position;
    public final ChatDialogueEntity entity;
    public final ConstraintLayout answerLayout;
    public final TextView titleText;
    public final TextView subtitleText;

    public ThinkFinishRunnable(ChatStreamCallback owner, Group thinkGroup, DeepReadTextWidget deepReadText,
                        ImageView iconOne, ImageView iconTwo, ImageView iconThree, int position,
                        ChatDialogueEntity entity, ConstraintLayout answerLayout,
                        TextView titleText, TextView subtitleText) {
        this.owner = owner;
        this.thinkGroup = thinkGroup;
        this.deepReadText = deepReadText;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.position = position;
        this.entity = entity;
        this.answerLayout = answerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public final void run() {
        ChatStreamCallback callback = this.owner;
        Group group = this.thinkGroup;
        DeepReadTextWidget textWidget = this.deepReadText;
        ImageView icon1 = this.iconOne;
        ImageView icon2 = this.iconTwo;
        ImageView icon3 = this.iconThree;
        int pos = this.position;
        ChatDialogueEntity item = this.entity;
        ConstraintLayout layout = this.answerLayout;
        TextView title = this.titleText;
        TextView subtitle = this.subtitleText;

        // All five thinking indicators are hidden, however far the stream got.
        group.setVisibility(View.GONE);
        textWidget.setVisibility(View.GONE);
        icon1.setVisibility(View.GONE);
        icon2.setVisibility(View.GONE);
        icon3.setVisibility(View.GONE);
        // The host flag is cleared first and then copied into StateManager, so both read false.
        // This undoes what ChatStreamCallback sets while a stream is running.
        callback.host.thinking = false;
        StateManager.getInstance().flag = callback.host.thinking;
        callback.host.listener.onAnswerFailed(pos);

        // thinkFinish is set before showSuggestion, so any later chunk for this entity skips
        // postDeepAnswerContent in ChatStreamCallback.
        item.thinkFinish = true;
        callback.host.showSuggestion(item, layout, title, subtitle);
    }
}
