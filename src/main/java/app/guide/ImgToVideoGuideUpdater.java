/*
 * Runnable that brings the activity to the step given by its captured index. It sets the top view
 * and animation visibility, writes the step label, and shows the page class at the activity's
 * pageIndex. The label is built from the captured index, while the page shown is chosen by
 * pageIndex.
 */
package app.guide;


import android.view.View;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.ui.guide.SecondImgToVideoGuideActivity;

public final class ImgToVideoGuideUpdater implements Runnable {
    public final SecondImgToVideoGuideActivity activity;
    public final int index;

    @Override // java.lang.Runnable
    public final void run() {
        SecondImgToVideoGuideActivity secondImgToVideoGuideActivity = this.activity;
        int i = this.index;
        // The back icon, once shown after page 0, is never hidden again here.
        if (i > 0) {
            secondImgToVideoGuideActivity.binding.topView.setVisibility(View.VISIBLE);
        }
        // The animation shows only for pages 1 and 2; every other index hides it.
        if (i == 1) {
            secondImgToVideoGuideActivity.binding.animationView.setVisibility(View.VISIBLE);
        } else if (i == 2) {
            secondImgToVideoGuideActivity.binding.animationView.setVisibility(View.VISIBLE);
        } else {
            secondImgToVideoGuideActivity.binding.animationView.setVisibility(View.GONE);
        }
        // Clamps pageIndex to the last page so get() below stays in range. With 3 pages, pageIndex
        // 3 becomes 2 and the label reads 3 of 3. An empty list leaves -1 and get() throws.
        if (secondImgToVideoGuideActivity.pageIndex >= secondImgToVideoGuideActivity.pages.size()) {
            secondImgToVideoGuideActivity.pageIndex = secondImgToVideoGuideActivity.pages.size() - 1;
            secondImgToVideoGuideActivity.binding.textView.setText(secondImgToVideoGuideActivity.getString(R.string.guide_step, String.valueOf(secondImgToVideoGuideActivity.pages.size()), String.valueOf(secondImgToVideoGuideActivity.pages.size())));
        } else {
            secondImgToVideoGuideActivity.binding.textView.setText(secondImgToVideoGuideActivity.getString(R.string.guide_step, String.valueOf(i + 1), String.valueOf(secondImgToVideoGuideActivity.pages.size())));
        }
                // pages holds classes; the one at the possibly clamped pageIndex is handed to
                // showFragment.
                secondImgToVideoGuideActivity.showFragment((Class) secondImgToVideoGuideActivity.pages.get(secondImgToVideoGuideActivity.pageIndex));
    }

    public ImgToVideoGuideUpdater(SecondImgToVideoGuideActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }
}
