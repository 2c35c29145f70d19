/*
 * One tick of the slideshow-ready poll. Once pageIndex reaches 10, the loading container is made
 * visible. Then a script is evaluated that returns 1 when the loading dialog is hidden by style
 * and the slideshow container has no aria-hidden attribute. It returns 0 otherwise, including when
 * either element is missing. The result goes to a new VisibilityValueCallback, which decides
 * whether to tick again.
 */
package app.elvolia;

import android.view.View;
import com.lorvozo.libaippt.ui.ElvoLiaShowActivity;

public final class ShowVisibilityCheckRunnable implements Runnable {
    public final VisibilityValueCallback visibilityCheck;

    public ShowVisibilityCheckRunnable(VisibilityValueCallback visibilityValueCallback) {
        this.visibilityCheck = visibilityValueCallback;
    }

    @Override
    public final void run() {
        if (this.visibilityCheck.activity.pageIndex >= 10) {
            this.visibilityCheck.activity.binding.cLoading.setVisibility(View.VISIBLE);
        }
        ElvoLiaShowActivity activity = this.visibilityCheck.activity;
        activity.binding.pptWebview.evaluateJavascript("function isElementVisible(loadElementId,contentelementId) {    var loadElement = document.getElementById(loadElementId);    var contentElement = document.getElementById(contentelementId);    if (!loadElement) return 0;    if (!contentElement) return 0;    if (loadElement.style.display == 'none' && contentElement.getAttribute('aria-hidden') == null){       return 1;    }    return 0;}isElementVisible('modal-dialog-page-container-globalLoadingDialog','SlideShowView-page-container');",
                new VisibilityValueCallback(activity));
    }
}
