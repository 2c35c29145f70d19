/*
 * Gives a view a rounded-rectangle outline from the inherited bounds and corner spec, and decides
 * whether the view may clip to it. updateClip sets cornerRadius and clipToOutline and may grow
 * bounds in place; the provider reads these whenever the outline is requested. Until updateClip
 * runs, the radius is 0.
 */
package app.outline;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Outlines that are rounded rectangles.
 */
public final class RoundRectOutline extends OutlineClipper {
    /**
     * Set by updateClip when the rounded rectangle can stand for the shape.
     */
    public boolean clipToOutline = false;

    public float cornerRadius = 0f;

    /**
     * @param view The view to apply the clipping.
     */
    public RoundRectOutline(View view) {
        setupOutlineProvider(view);
    }

    private void setupOutlineProvider(final View view) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                if (spec == null || bounds.isEmpty()) {
                    return;
                }
                // The float bounds are cut toward zero to ints; the radius stays a float.
                int left = (int) bounds.left;
                int top = (int) bounds.top;
                int right = (int) bounds.right;
                int bottom = (int) bounds.bottom;

                outline.setRoundRect(left, top, right, bottom, cornerRadius);
            }
        });
    }

    @Override
    public final void updateClip(View view) {
        // The radius comes from the left edge size alone.
        cornerRadius = spec == null || bounds == null ? 0 :
                spec.leftEdge.getSize(bounds);

        clipToOutline = bounds.isEmpty() == false &&
            spec != null &&
            spec.coversBounds(bounds);

        if (clipToOutline == false) {
            // Try to grow the bounds past the square side so only rounded corners stay visible
            if (bounds.isEmpty() == false &&
                spec != null &&
                preferRoundCorners &&
                spec.coversBounds(bounds) == false &&
                spec.topLeftCorner instanceof RoundedCorner &&
                spec.topRightCorner instanceof RoundedCorner &&
                spec.bottomLeftCorner instanceof RoundedCorner &&
                spec.bottomRightCorner instanceof RoundedCorner) {
                float topSize = spec.topEdge.getSize(bounds);
                float leftSize = spec.leftEdge.getSize(bounds);
                float bottomSize = spec.bottomEdge.getSize(bounds);
                float rightSize = spec.rightEdge.getSize(bounds);

                // Each branch needs two edge sizes of zero and the other two equal. It then moves
                // one side of bounds outward by that size and uses it as the radius. Example:
                // bounds 0,0,100,40 with left and right 20 and top and bottom 0 become
                // -20,0,100,40 with radius 20.
                if (topSize == 0f && bottomSize == 0f && leftSize == rightSize) {
                    cornerRadius = leftSize;
                    bounds.set(
                        bounds.left - leftSize,
                        bounds.top,
                        bounds.right,
                        bounds.bottom
                    );

                    clipToOutline = true;
                } else if (topSize == 0f && leftSize == 0f && bottomSize == rightSize) {
                    cornerRadius = bottomSize;
                    bounds.set(
                        bounds.left,
                        bounds.top - bottomSize,
                        bounds.right,
                        bounds.bottom
                    );

                    clipToOutline = true;
                } else if (leftSize == 0f && rightSize == 0f && topSize == bottomSize) {
                    cornerRadius = topSize;
                    bounds.set(
                        bounds.left,
                        bounds.top,
                        bounds.right + topSize,
                        bounds.bottom
                    );

                    clipToOutline = true;
                } else if (bottomSize == 0f && rightSize == 0f && topSize == leftSize) {
                    cornerRadius = topSize;
                    bounds.set(
                        bounds.left,
                        bounds.top,
                        bounds.right,
                        bounds.bottom + topSize
                    );

                    clipToOutline = true;
                }
            }
        }

        // Outline clipping is turned off when shouldClip is true; that case fully invalidates,
        // while a usable outline is refreshed with invalidateOutline.
        view.setClipToOutline(!shouldClip());

        if (shouldClip()) {
            view.invalidate();
        }
        else {
            view.invalidateOutline();
        }
    }

    @Override
    public final boolean shouldClip() {
        // True when no rounded outline fits or forceClip is set.
        return clipToOutline == false ||
            forceClip;
    }
}
