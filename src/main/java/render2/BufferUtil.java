package render2;

import android.graphics.PointF;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Shared quad coordinates, rotations and size fitting for the GL render passes.
 */
public final class BufferUtil {

    /** How a frame is scaled into a view or target of another aspect ratio. */
    public enum ContentMode {
        kAYGPUImageScaleToFill,
        kAYGPUImageScaleAspectFit,
        kAYGPUImageScaleAspectFill
    }

    /**
     * Rotation numbers 1-8: none, left, right, flip vertical, flip horizontal, right + flip
     * vertical, right + flip horizontal, 180. values[rotation - 1] gives the case number; 2, 3, 6
     * and 7 turn the frame a quarter, so width and height swap.
     */
    public static final class RotationMap {
        public static final int[] values = {1, 2, 3, 4, 5, 6, 7, 8};
    }

    /** Full-screen quad as a triangle strip. */
    public static final float[] VERTEX_COORDS = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f
    };

    /** Texture coordinates without rotation. */
    public static final float[] TEXTURE_COORDS = {
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f
    };

    public static final float[] TEXTURE_COORDINATES = TEXTURE_COORDS;

    public static float[] textureCoords(int rotation) {
        switch (rotation) {
            case 2:
                return new float[]{1.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f};
            case 3:
                return new float[]{0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f};
            case 4:
                return new float[]{0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f};
            case 5:
                return new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f};
            case 6:
                return new float[]{0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, 1.0f};
            case 7:
                return new float[]{1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f};
            case 8:
                return new float[]{1.0f, 1.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, 0.0f};
            default:
                return TEXTURE_COORDS.clone();
        }
    }

    /** Direct, native-order buffer holding the given floats, positioned at 0. */
    public static FloatBuffer createFloatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        buffer.put(values);
        buffer.position(0);
        return buffer;
    }

    public static FloatBuffer toFloatBuffer(float[] values) {
        return createFloatBuffer(values);
    }

    /** The largest size with the aspect ratio of source that fits inside bounds. */
    public static PointF fitSize(PointF source, PointF bounds) {
        float sourceRatio = source.x / source.y;
        if (sourceRatio < bounds.x / bounds.y) {
            return new PointF(bounds.y * sourceRatio, bounds.y);
        }
        return new PointF(bounds.x, bounds.x / sourceRatio);
    }

    public static PointF ratio(PointF source, PointF bounds) {
        return fitSize(source, bounds);
    }
}
