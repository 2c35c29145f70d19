package util;

import com.privatro.baselib.pop.PopFeedbackWindow;
import com.privatro.metasearchaichat.widgets.AiBoxLikeStateLandWidget;

/**
 * The dislike feedback window of the landscape like widget: a real submit sends the feedback text
 * as a dislike of the widget's video and shows the widget as disliked; closing the window changes
 * nothing.
 */
public final class ToastUtils implements PopFeedbackWindow.SubmitListener {
    public final AiBoxLikeStateLandWidget widget;

    public ToastUtils(AiBoxLikeStateLandWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onSubmit(String message, boolean submitted) {
        if (submitted) {
            widget.presenter.submitVideoFeedback(message, "2", "2", widget.sourceId);
            widget.updateState(2, widget.sourceId);
        }
    }
}
