/*
 * Handles the submit from a feedback popup for a like-state widget. A confirmed submit sends the
 * text as feedback tagged with the widget's sourceId and moves the widget to state 2. A cancelled
 * submit does nothing further.
 */
package app.util;

import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.pop.PopFeedbackWindow;
import com.privatro.metasearchaichat.widgets.AiBoxLikeStateLandWidget;

public final class LikeFeedbackListener implements PopFeedbackWindow.SubmitListener {
    public final Object owner;

    public LikeFeedbackListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void onSubmit(String content, boolean confirmed) {
        // owner must be an AiBoxLikeStateLandWidget, or this cast throws ClassCastException.
        AiBoxLikeStateLandWidget aiBoxLikeStateLandWidget = (AiBoxLikeStateLandWidget) this.owner;
        if (confirmed) {
            BasePresenter basePresenter = aiBoxLikeStateLandWidget.presenter;
            String sourceId = aiBoxLikeStateLandWidget.sourceId;
            basePresenter.getClass();
            BasePresenter.submitVideoFeedback(content, "2", "2", sourceId);
            aiBoxLikeStateLandWidget.updateState(2, aiBoxLikeStateLandWidget.sourceId);
        } else {
            aiBoxLikeStateLandWidget.getClass();
        }
    }
}
