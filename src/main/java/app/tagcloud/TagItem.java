package app.tagcloud;

import android.graphics.PointF;


/**
 * Tag item.
 */
public final class TagItem implements Comparable {

    /**
     * Rank (weight) of the tag; always 0.
     */
    public final int rank = 0;

    /**
     * Position on the sphere; updatePositions overwrites it with the rotated coordinates on every
     * call.
     */
    public final Vector3 position = new Vector3();

    public final PointF screenPosition = new PointF(0, 0);
    /**
     * Color.
     */
    public final float[] color = {1f, 0.5f, 0.5f, 0.5f};
    /**
     * Scale.
     */
    public float scale = 1f;

    public TagItem() {
        this(0);
    }

    public TagItem(int rank) {
        // The given rank is not used.
    }

    /**
     * Orders by scale only, so sorting puts smaller, farther tags first and larger, nearer ones
     * last for drawing.
     */
    @Override
    public int compareTo(Object another) {

        TagItem another1 = (TagItem) another;
        return this.scale > another1.scale ? 1 : -1;
    }


}
