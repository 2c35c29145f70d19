/*
 * Runnable that brings the activity to the step given by its captured index. It sets the top image
 * and animation visibility, writes the step label, and shows the page class at currentPage. The
 * label comes from the captured index, while the page shown comes from currentPage.
 */
package app.guide;

import android.view.View;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.ui.guide.SecondPowerPointGuideActivity;

public final class PowerPointGuideUpdater implements Runnable {
    public final SecondPowerPointGuideActivity activity;
    public final int index;

    @Override // java.lang.Runnable
    public final void run() {
        SecondPowerPointGuideActivity secondPowerPointGuideActivity = this.activity;
        int i = this.index;
        if (i > 0) {
            // The back icon, once shown after page 0, is never hidden here.
            secondPowerPointGuideActivity.guideBinding.imageView.setVisibility(View.VISIBLE);
        }
        // The animation shows for pages 1 to 3 and is hidden for page 0 and anything above 3.
        if (i == 1 || i == 2 || i == 3) {
            secondPowerPointGuideActivity.guideBinding.animationView.setVisibility(View.VISIBLE);
        } else {
            secondPowerPointGuideActivity.guideBinding.animationView.setVisibility(View.GONE);
        }
        // Clamps currentPage to the last page so get() below stays in range. With 5 page classes,
        // currentPage 7 becomes 4 and the label reads 5 of 5. An empty list leaves -1 and get()
        // throws.
        if (secondPowerPointGuideActivity.currentPage >= secondPowerPointGuideActivity.pageClasses.size()) {
            secondPowerPointGuideActivity.currentPage = secondPowerPointGuideActivity.pageClasses.size() - 1;
            secondPowerPointGuideActivity.guideBinding.textView.setText(secondPowerPointGuideActivity.getString(R.string.guide_step, String.valueOf(secondPowerPointGuideActivity.pageClasses.size()), String.valueOf(secondPowerPointGuideActivity.pageClasses.size())));
        } else {
            // The label is 1-based: captured index 0 reads 1 of the page count.
            secondPowerPointGuideActivity.guideBinding.textView.setText(secondPowerPointGuideActivity.getString(R.string.guide_step, String.valueOf(i + 1), String.valueOf(secondPowerPointGuideActivity.pageClasses.size())));
        }
        secondPowerPointGuideActivity.showPage((Class) secondPowerPointGuideActivity.pageClasses.get(secondPowerPointGuideActivity.currentPage));
    }

    public PowerPointGuideUpdater(SecondPowerPointGuideActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }
}
