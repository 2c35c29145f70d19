package listeners;

import android.view.View;

import com.privatro.libaimusic.BeltaRaScriptAnswerActivity;

/**
 * Shows the scroll-to-bottom button while the script content can still scroll down, and hides it
 * once the bottom is reached; showHint keeps that state for the advanced-options toggle.
 */
public final class ScrollChangeListener implements View.OnScrollChangeListener {
    public final BeltaRaScriptAnswerActivity activity;

    public ScrollChangeListener(BeltaRaScriptAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        boolean canScrollDown = v.canScrollVertically(1);
        activity.showHint = canScrollDown;
        activity.binding.imgScrollToBottom.setVisibility(canScrollDown ? View.VISIBLE : View.GONE);
    }
}
