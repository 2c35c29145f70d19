/*
 * Runs once deep reading ends to collapse the thinking part of one answer row. It hides the group,
 * the deep-read widget and the copy, like and dislike icons, and clears the shared thinking flags.
 * It then reports the row position through the adapter callback and marks the entity's thinking as
 * finished before refreshing its switch tip. The dialogue adapter is reached through
 * ChatAnswerCallback.adapter, so that wrapper must still hold the adapter when the runnable
 * executes.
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

/**
 * 深度思考结束后的界面处理
 */
public final class DeepReadCompleteRunnable implements Runnable {
    public final ChatAnswerCallback adapter;
    public final Group group;
    public final DeepReadTextWidget textWidget;
    public final ImageView copyIcon;
    public final ImageView likeIcon;
    public final ImageView dislikeIcon;
    public final int position;
    public final ChatDialogueEntity entity;
    public final ConstraintLayout actionLayout;
    public final TextView titleView;
    public final TextView contentView;

    @Override
    public void run() {
        group.setVisibility(View.GONE);
        textWidget.setVisibility(View.GONE);
        copyIcon.setVisibility(View.GONE);
        likeIcon.setVisibility(View.GONE);
        dislikeIcon.setVisibility(View.GONE);
        // One chained assignment clears the adapter's thinking flag and the StateManager singleton
        // flag, so both read false afterwards.
        StateManager.getInstance().flag = adapter.adapter.thinking = false;
        adapter.adapter.callback.onAnswerFailed(position);
        // Set before updateSwitchTip so the entity it receives is already marked as finished
        // thinking.
        entity.thinkFinish = true;
        adapter.adapter.updateSwitchTip(entity, actionLayout, titleView, contentView);
    }

    public DeepReadCompleteRunnable(ChatAnswerCallback adapter, Group group, DeepReadTextWidget textWidget, ImageView copyIcon, ImageView likeIcon, ImageView dislikeIcon, int position, ChatDialogueEntity entity, ConstraintLayout actionLayout, TextView titleView, TextView contentView) {
        this.adapter = adapter;
        this.group = group;
        this.textWidget = textWidget;
        this.copyIcon = copyIcon;
        this.likeIcon = likeIcon;
        this.dislikeIcon = dislikeIcon;
        this.position = position;
        this.entity = entity;
        this.actionLayout = actionLayout;
        this.titleView = titleView;
        this.contentView = contentView;
    }
}
