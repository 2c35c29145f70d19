/*
 * Adapts a java.awt.Rectangle to Bounds: every width and height query returns the rectangle's size
 * whatever context is passed. Mirrored queries build a new rectangle with x and y negated and the
 * size kept, ignoring all other arguments.
 */
package geometry;

import java.awt.Rectangle;
import render.Context2;

public final class RectangleBounds extends Bounds {

    /**
     * Holds the caller's rectangle itself, so later changes to it show through here.
     */
    public final Rectangle bounds;

    public RectangleBounds( Rectangle rect ) {
        this.bounds = rect;
    }

    @Override
    public final int getWidth() {
        return bounds.width;
    }

    @Override
    public final int getHeight() {
        return bounds.height;
    }

    @Override
    public final Rectangle getMirroredBounds( int orientation, int index, Context2 context ) {
        // For example, bounds (3, -2, 10, 5) give (-3, 2, 10, 5).
        return new Rectangle( -this.bounds.x, -this.bounds.y, this.bounds.width, this.bounds.height );
    }

    @Override
    public final Rectangle getMirroredBoundsAt( int x, int y, Context2 context ) {
        // The position is ignored, so the result matches getMirroredBounds.
        return new Rectangle( -this.bounds.x, -this.bounds.y, this.bounds.width, this.bounds.height );
    }

    @Override
    public final int getWidthFor( Context2 context ) {
        return bounds.width;
    }

    @Override
    public final int getHeightFor( Context2 context ) {
        return bounds.height;
    }

    @Override
    public final boolean isCopyable() {
        return false;
    }

    @Override
    public final Bounds copy() {
        // Always throws; check isCopyable, which is false here, before calling.
        throw new IllegalArgumentException( "cannot be copied" );
    }

    @Override
    public final int getWidthOf() {
        return bounds.width;
    }

}
