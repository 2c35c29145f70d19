package app.adapter;

import android.view.View;

import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.ui.guide.SecondPhotoSingGuideActivity;

/**
 * Runs the step chosen by kind against target at position: 1 shows the page of the photo-sing
 * guide.
 */
public final class NotifyChangedRunnable implements Runnable {
    public final int position;
    public final Object target;
    public final int kind;

    public NotifyChangedRunnable(int position, Object target, int kind) {
        this.position = position;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                SecondPhotoSingGuideActivity activity = (SecondPhotoSingGuideActivity) this.target;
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
