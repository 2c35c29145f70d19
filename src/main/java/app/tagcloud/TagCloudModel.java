package app.tagcloud;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Tag cloud model.
 */
public final class TagCloudModel {

    /**
     * Default front color: gold.
     */
    public static final float[] DEFAULT_FRONT_COLOR = new float[]{0.886f, 0.725f, 0.188f, 1f};
    /**
     * Default back color: stone.
     */
    public static final float[] DEFAULT_BACK_COLOR = new float[]{0.3f, 0.3f, 0.3f, 1f};
    /**
     * Tags.
     */
    public final List<TagItem> tags;
    /**
     * Radius.
     */
    public int radius;
    public float angleX;
    public float angleY;
    /**
     * Front color of the tag cloud.
     */
    public float[] frontColors;
    /**
     * Back color of the tag cloud.
     */
    public float[] backColors;
    /**
     * The max weight of all tags.
     */
    public int maxRank;
    /**
     * The min weight of all tags.
     */
    public int minRank;
    /**
     * Sin value of angle x.
     */
    public float sinAngleX;
    /**
     * Cos value of angle x.
     */
    public float cosAngleX;
    /**
     * Sin value of angle y.
     */
    public float sinAngleY;
    /**
     * Cos value of angle y.
     */
    public float cosAngleY;
    /**
     * Sin value of angle z.
     */
    public float sinAngleZ;
    /**
     * Cos value of angle z.
     */
    public float cosAngleZ;

    public float maxDepth;

    public float minDepth;

    {
        // Defaults are no rotation, radius 3 and the shared default color arrays, which are
        // assigned by reference, not copied.
        tags = new ArrayList<>();
        angleX = 0;
        angleY = 0;
        radius = 3;
        frontColors = DEFAULT_FRONT_COLOR;
        backColors = DEFAULT_BACK_COLOR;

    }

    /**
     * Call before updatePositions, which reads only these cached values. Angles are in degrees: 90
     * gives sin 1 and cos 0.
     */
    public void updateAngles() {
        // 0.017453292519943295 converts degrees to radians; the z angle is always 0.
        sinAngleX = (float) Math.sin(angleX * 0.017453292519943295);
        cosAngleX = (float) Math.cos(angleX * 0.017453292519943295);
        sinAngleY = (float) Math.sin(angleY * 0.017453292519943295);
        cosAngleY = (float) Math.cos(angleY * 0.017453292519943295);
        sinAngleZ = (float) Math.sin(0.0);
        cosAngleZ = (float) Math.cos(0.0);
    }

    /**
     * Rotates each tag in place by the cached angles, then projects it. Positions are overwritten,
     * so every call turns the sphere by the same step again.
     */
    public void updatePositions() {

        for (int i = 0; i < tags.size(); i++) {
            TagItem tagItem = tags.get(i);

            float x;
            float y;
            float z;

            float x1 = tagItem.position.x;
            float y1 = tagItem.position.y;
            float z1 = tagItem.position.z;

            // Rotate around the x axis.
            y = (y1 * cosAngleX + z1 * -sinAngleX);
            z = (y1 * sinAngleX + z1 * cosAngleX);

            // The y-axis rotation must use the z already rotated about x, and the z-axis rotation
            // the rotated y.
            y1 = y;
            z1 = z;

            // Rotate around the y axis.
            x = (x1 * cosAngleY + z1 * sinAngleY);
            z = (x1 * -sinAngleY + z1 * cosAngleY);

            x1 = x;

            // Rotate around the z axis.
            x = (x1 * cosAngleZ + y1 * -sinAngleZ);
            y = (x1 * sinAngleZ + y1 * cosAngleZ);

            tagItem.position.x = x;
            tagItem.position.y = y;
            tagItem.position.z = z;

            // Perspective projection.
            float diameter = radius * 2;
            float depth = diameter + z;
            float factor = diameter / 1.0f / depth;

            tagItem.screenPosition.x = (int) (x * factor);
            tagItem.screenPosition.y = (int) (y * factor);

            tagItem.scale = factor;
            // maxDepth and minDepth start at 0 and carry over between calls; they only widen.
            maxDepth = Math.max(maxDepth, depth);
            minDepth = Math.min(minDepth, depth);

            // Alpha is 1.3 at the smallest depth seen, capped to 1, and falls to 0.3 at the
            // largest.
            float alpha = (float) (1.0f - (depth - minDepth) / (maxDepth - minDepth) + 0.3);
            if (alpha > 1) {
                alpha = 1;
            }
            tagItem.color[0] = alpha;
        }

        // Sort tags by z order
        Collections.sort(tags);
    }
}
