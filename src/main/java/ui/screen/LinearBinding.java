/*
 * Keeps only the LinearLayout passed first, returned by getRoot; its images are reached through
 * that root.
 */
package ui.screen;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LinearBinding implements ViewBinding {
    public final LinearLayout linearLayout;

    public LinearBinding(LinearLayout v, ImageView firstImage, ImageView secondImage) {
        this.linearLayout = v;
    }

    @Override
    public LinearLayout getRoot() {
        return linearLayout;
    }
}
