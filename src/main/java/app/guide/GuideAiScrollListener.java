/*
 * As soon as the user starts dragging the list, clears every pending message and callback on the
 * activity's handler. Any other scroll state is only logged.
 */
package app.guide;

import androidx.recyclerview.widget.RecyclerView;

import com.privatro.metasearchaichat.ui.guide.GuideAiStartLoadActivity;

import debug.DebugLog;

public final class GuideAiScrollListener extends RecyclerView.OnScrollListener {
    public final GuideAiStartLoadActivity activity;

    public GuideAiScrollListener(GuideAiStartLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        DebugLog.log("tester newState = ", newState);
        // 1 为刚开始拖动滚动的状态
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // Passing null removes all callbacks and messages, whatever their token.
            activity.handler.removeCallbacksAndMessages(null);
        }
    }
}
