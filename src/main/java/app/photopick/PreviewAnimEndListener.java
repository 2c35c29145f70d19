/*
 * Completes a preview enter or exit animation. It clears the fragment's animating flag and, on
 * Android 9 and later, switches the host window between fullscreen and normal layout.
 */
package app.photopick;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public final class PreviewAnimEndListener extends AnimatorListenerAdapter {
    public final PhotoPreviewFragment fragment;
    public final boolean enter;

    public PreviewAnimEndListener(PhotoPreviewFragment photoPreviewFragment, boolean z) {
        this.fragment = photoPreviewFragment;
        this.enter = z;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    @SuppressLint({"WrongConstant"})
    public final void onAnimationEnd(Animator animator) {
        // The flag is cleared on every API level and even when the fragment is detached, so it is
        // never left set after an animation ends.
        this.fragment.isAnimating = false;
        // layoutInDisplayCutoutMode exists only from API 28. The window is changed only while the
        // fragment is attached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && this.fragment.isAttached()) {
            // toggle fullscreen and drawing into the display cutout
            Window window = this.fragment.getHostActivity().getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Entering sets fullscreen, lets content draw into short-edge display cutouts and
            // lifts the layout limits.
            if (this.enter) {
                attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(attributes);
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                return;
            }
            // Exiting clears fullscreen and the no-limits flag, but keeps the cutout mode that
            // entering set.
            attributes.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            window.setAttributes(attributes);
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }
}
