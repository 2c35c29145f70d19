/*
 * Keeps references to the photo screen's views: the camera preview, the capture and back buttons
 * and a status-bar spacer, with getRoot returning the top ConstraintLayout.
 */
package databinding;

import android.widget.ImageView;
import android.widget.Space;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Views of the photo-taking layout that TakePhotoActivity reads. */
public final class TakePhotoBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView captureButton;

    public final ImageView imgBack;

    public final PreviewView previewView;

    /** Stands in for the status bar's height. */
    public final Space space;

    /**
     * Fields are filled straight from the arguments with no checks, so a null passed here stays
     * null in the binding.
     */
    public TakePhotoBinding(ConstraintLayout rootView, ImageView captureButton, ImageView imgBack, PreviewView previewView, Space space) {
        this.rootView = rootView;
        this.captureButton = captureButton;
        this.imgBack = imgBack;
        this.previewView = previewView;
        this.space = space;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
