/*
 * Runs once the slideshow has loaded. It resets the poll counter, hides the loading views and
 * stops their animation, hides the page's coordinates overlay by script, and advances the activity
 * to its next step.
 */
package app.elvolia;

import android.view.View;
import com.lorvozo.libaippt.ui.ElvoLiaShowActivity;

public final class ShowHideLoadingRunnable implements Runnable {
    public final ElvoLiaShowActivity activity;

    public ShowHideLoadingRunnable(ElvoLiaShowActivity elvoLiaShowActivity) {
        this.activity = elvoLiaShowActivity;
    }

    @Override
    public final void run() {
        // Resetting pageIndex to 0 lets a later poll cycle count its ten ticks from scratch.
        this.activity.pageIndex = 0;
        this.activity.binding.cLoading.setVisibility(View.GONE);
        this.activity.binding.imgLoading.clearAnimation();
        this.activity.binding.pptWebview.evaluateJavascript("javascript:document.querySelector(\"#in-slide-coords-overlay\").style.display='none';", null);
        this.activity.goToNextStep();
    }
}
