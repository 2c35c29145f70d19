package com.privatro.metasearchaichat.ui.fragments;

import com.privatro.baselib.entities.AiPicDbDataEntity;
import com.privatro.baselib.pop.PopFeedbackWindow;

/**
 * A disliked drawing: the feedback popup asking for the reasons is opened on the main thread;
 * FeedbackResultCallback reports the answer and marks the row.
 */
public final class DislikeFeedbackTask implements Runnable {
    public final AiDrawingFragment.DrawingFeedbackHolder holder;
    public final AiPicDbDataEntity entity;
    public final int position;

    public DislikeFeedbackTask(AiDrawingFragment.DrawingFeedbackHolder holder, AiPicDbDataEntity entity, int position) {
        this.holder = holder;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public final void run() {
        holder.fragment.fragmentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new PopFeedbackWindow(holder.fragment.fragmentActivity,
                        new FeedbackResultCallback(holder, entity, position)).showPopupWindow();
            }
        });
    }
}
