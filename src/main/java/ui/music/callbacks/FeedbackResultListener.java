/*
 * Handles the feedback popup's submit by sending the current music id, the fixed values 2 and 2,
 * and the entered text to the view model's updateLikeState.
 */
package ui.music.callbacks;

import com.privatro.baselib.pop.PopFeedbackWindow;
import com.privatro.libaimusic.widgets.BeltaRaControlWidget;

/**
 * 反馈提交结果监听，确认后提交反馈
 */
public final class FeedbackResultListener implements PopFeedbackWindow.SubmitListener {
    public final BeltaRaControlWidget controlWidget;

    public FeedbackResultListener(BeltaRaControlWidget controlWidget) {
        this.controlWidget = controlWidget;
    }

    @Override
    public void onSubmit(String feedbackString, boolean isConfirmed) {
        // An unconfirmed submit sends nothing.
        if (isConfirmed) {
            controlWidget.playViewModel.updateLikeState(controlWidget.currentMusicId, 2, 2, feedbackString);
        }
    }
}
