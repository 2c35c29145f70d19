/*
 * Supplies the Chip's view outline from its chip drawable, so shadow and clipping follow that
 * drawable's shape.
 */
package chip.ui;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public final class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

    public ChipOutlineProvider(Chip chip2) {
        this.chip = chip2;
    }

    @Override
    @TargetApi(21)
    public final void getOutline(View view, Outline outline) {
        android.graphics.drawable.Drawable drawable = this.chip.getChipDrawable();
        if (drawable != null) {
            drawable.getOutline(outline);
        } else {
            // With no drawable the outline gets alpha 0, so no shadow is drawn.
            outline.setAlpha(0.0f);
        }
    }
}
