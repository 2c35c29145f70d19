package com.privatro.metasearchaichat.ui.fragments;

import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.AiPicDbDataEntity;

/**
 * Reports a disliked drawing (off the main thread), with the kind of dislike the user picked.
 */
public final class DislikeFeedbackTask implements Runnable {
    public final Object owner;
    public final AiPicDbDataEntity entity;
    public final int aiBoxType;

    public DislikeFeedbackTask(Object owner, AiPicDbDataEntity entity, int aiBoxType) {
        this.owner = owner;
        this.entity = entity;
        this.aiBoxType = aiBoxType;
    }

    @Override
    public final void run() {
        // 2 is a dislike, as 1 is the like the page reports at once.
        BasePresenter.reportImageFeedback(2, entity.getTaskId(), String.valueOf(aiBoxType));
    }
}
