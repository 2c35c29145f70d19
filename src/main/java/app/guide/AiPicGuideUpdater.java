package app.guide;

import android.view.View;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.ui.guide.SecondCalnoVikGuideActivity;

/**
 * Applies one guide step to the activity on whatever thread runs it; index is the zero-based step
 * being shown.
 */
public final class AiPicGuideUpdater implements Runnable {
    public final SecondCalnoVikGuideActivity activity;
    public final int index;

    @Override // java.lang.Runnable
    public final void run() {
        SecondCalnoVikGuideActivity secondCalnoVikGuideActivity = this.activity;
        int i = this.index;
        if (i > 0) {
            secondCalnoVikGuideActivity.binding.imageView.setVisibility(View.VISIBLE);
        }
        // The animation shows only for steps 1 and 2; step 0 and anything from 3 up hide it.
        if (i <= 0 || i >= 3) {
            secondCalnoVikGuideActivity.binding.animationView.setVisibility(View.GONE);
        } else {
            secondCalnoVikGuideActivity.binding.animationView.setVisibility(View.VISIBLE);
        }
        // An out-of-range index is clamped to the last step, so get() below cannot overflow;
        // with 4 steps, index 4 becomes 3 and the label reads "4" of "4". An empty list would
        // leave -1 and fail in get().
        if (secondCalnoVikGuideActivity.index >= secondCalnoVikGuideActivity.fragments.size()) {
            secondCalnoVikGuideActivity.index = secondCalnoVikGuideActivity.fragments.size()-1;
            secondCalnoVikGuideActivity.binding.textView.setText(secondCalnoVikGuideActivity.getString(R.string.guide_step, String.valueOf(secondCalnoVikGuideActivity.fragments.size()), String.valueOf(secondCalnoVikGuideActivity.fragments.size())));
        } else {
            // The label is one-based: index 1 of 3 steps shows step 2 of 3.
            secondCalnoVikGuideActivity.binding.textView.setText(secondCalnoVikGuideActivity.getString(R.string.guide_step, String.valueOf(i + 1), String.valueOf(secondCalnoVikGuideActivity.fragments.size())));
        }
        secondCalnoVikGuideActivity.showStep(secondCalnoVikGuideActivity.fragments.get(secondCalnoVikGuideActivity.index));
    }

    public AiPicGuideUpdater(SecondCalnoVikGuideActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }
}
