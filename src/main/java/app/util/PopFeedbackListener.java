package app.util;

import com.privatro.baselib.pop.PopFeedbackWindow;

import app.crop.FeedbackAdapter;

/**
 * The feedback option list's listener: holds the popup whose free-text input follows the chosen
 * options (see FeedbackChoiceClickListener).
 */
public final class PopFeedbackListener implements FeedbackAdapter.FeedbackListener {
    public final PopFeedbackWindow popWindow;

    public PopFeedbackListener(PopFeedbackWindow popWindow) {
        this.popWindow = popWindow;
    }
}
