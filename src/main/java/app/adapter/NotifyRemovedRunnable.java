package app.adapter;

import android.view.View;

import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.ui.fragments.AiDrawingFragment;
import com.privatro.metasearchaichat.ui.guide.SecondPersonGuideActivity;

/**
 * Runs the step chosen by kind against target at position: 3 redraws one row of the drawing
 * history, 4 shows the page of the person guide.
 */
public final class NotifyRemovedRunnable implements Runnable {
    public final int position;
    public final Object target;
    public final int kind;

    public NotifyRemovedRunnable(int position, Object target, int kind) {
        this.position = position;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3:
                // The retried row is drawn again in its new (loading) state.
                ((AiDrawingFragment) this.target).historyAdapter.notifyItemChanged(this.position);
                return;
            case 4: {
                SecondPersonGuideActivity activity = (SecondPersonGuideActivity) this.target;
                // Past the last page the last one stays; the title is one-based.
                if (activity.pageIndex >= activity.pages.size()) {
                    activity.pageIndex = activity.pages.size() - 1;
                }
                activity.binding.imageView.setVisibility(activity.pageIndex > 0 ? View.VISIBLE : View.INVISIBLE);
                activity.binding.animationView.setVisibility(activity.pageIndex > 0 ? View.VISIBLE : View.GONE);
                activity.binding.textView.setText(activity.getString(R.string.guide_step, String.valueOf(activity.pageIndex + 1), String.valueOf(activity.pages.size())));
                activity.showFragment((Class) activity.pages.get(activity.pageIndex));
                return;
            }
            default:
        }
    }
}
