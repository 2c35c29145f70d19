package app.render3;

import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Size;

import androidx.core.util.Preconditions;

/** Entity class for the captured image. */
public abstract class CapturedImage<T> {

    /** Returns the captured image. */
    public abstract T getData();

    /** Returns the size of the captured image. */
    public abstract Size getSize();

    /** Returns the image format for the captured image. */
    public abstract int getFormat();

    /** The rotation degrees of the captured image. */
    public abstract int getRotationDegrees();

    /** Returns the crop rect of the captured image. */
    public abstract Rect getCropRect();

    /** Returns the Exif info of the captured image. */
    public abstract o0.f_2 getExif();

    /** Returns the transform matrix of the captured image. */
    public abstract Matrix getTransform();

    /** Returns the metadata of the captured image. */
    public abstract l0.v_2 getMetadata();

    /** Creates a {@link CapturedImage} from a byte array of a JPEG image. */
    public static CapturedImageValue fromJpegBytes(byte[] bytes, o0.f_2 exif,
                                                   Size size,
                                                   Rect cropRect,
                                                   int rotationDegrees,
                                                   Matrix sensorToBuffer,
                                                   l0.v_2 metadata) {
        // The format is always JPEG here, so callers pass bytes that are already JPEG-encoded;
        // exif is not checked on this path.
        return new CapturedImageValue<>(bytes, exif, ImageFormat.JPEG, size,
                cropRect, rotationDegrees, sensorToBuffer, metadata);
    }

    /** Creates a {@link CapturedImage} from an image proxy. */
    public static CapturedImageValue fromImageProxy(
            androidx.camera.core.c_2 image,
            o0.f_2 exif,
            Size size,
            Rect cropRect,
            int rotationDegrees,
            Matrix sensorToBuffer,
            l0.v_2 metadata) {
        // JPEG images must carry Exif.
        if (image.getFormat() == ImageFormat.JPEG) {
            // Only JPEG proxies must carry Exif; for any other format a null exif is passed
            // through unchanged.
            Preconditions.checkNotNull(exif, "JPEG image must have Exif.");
        }
        // The format is read from the proxy itself, so the value stored always matches the image.
        return new CapturedImageValue<>(image, exif, image.getFormat(), size, cropRect, rotationDegrees,
                sensorToBuffer, metadata);
    }
}
