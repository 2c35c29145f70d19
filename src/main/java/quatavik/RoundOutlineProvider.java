/*
 * Clips a view to a rounded rectangle sized from stored layout params rather than from the view's
 * measured bounds.
 */
package quatavik;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

public final class RoundOutlineProvider extends ViewOutlineProvider {
    public final ViewGroup.LayoutParams params;
    public final float radius;

    public RoundOutlineProvider(ViewGroup.LayoutParams params, float radius) {
        this.params = params;
        this.radius = radius;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        // The params must hold pixel sizes, because the view's own width and height are not
        // consulted.
        outline.setRoundRect(0, 0, params.width, params.height, radius);
    }
}
