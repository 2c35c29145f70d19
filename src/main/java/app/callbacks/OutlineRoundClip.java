/*
 * Supplies a rounded-rectangle outline with the given corner radius, sized from the stored layout
 * params rather than from the view passed to getOutline.
 */
package app.callbacks;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

public final class OutlineRoundClip extends ViewOutlineProvider {
    public final ViewGroup.LayoutParams layoutParams;
    public final float radius;

    public OutlineRoundClip(ViewGroup.LayoutParams layoutParams, float radius) {
        this.layoutParams = layoutParams;
        this.radius = radius;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        // Width and height must be exact pixel values, since MATCH_PARENT and WRAP_CONTENT are
        // negative constants.
        outline.setRoundRect(0, 0, layoutParams.width, layoutParams.height, radius);
    }
}
