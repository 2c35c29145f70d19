/*
 * Immutable value pairing an EGL surface with its width and height, read through the
 * BufferedAudioStream.OutputSurfaceSpec getters. Equality is by value against any
 * OutputSurfaceSpec, not only this class, and hashCode mixes the same three fields so equal values
 * hash alike.
 */
package app.render3;

import android.opengl.EGLSurface;

public final class OutputSurface extends BufferedAudioStream.OutputSurfaceSpec {

    public final EGLSurface eglSurface;

    public final int width;

    public final int height;

    public OutputSurface(EGLSurface eglSurface, int width, int height) {
        // Only the surface is checked, so equals and hashCode can dereference it without guards;
        // width and height are stored as given, zero or negative included.
        if (eglSurface == null) {
            throw new NullPointerException("Null eglSurface");
        }
        this.eglSurface = eglSurface;
        this.width = width;
        this.height = height;
    }

    @Override
    public final EGLSurface getEglSurface() {
        return eglSurface;
    }

    @Override
    public final int getHeight() {
        return height;
    }

    @Override
    public final int getWidth() {
        return width;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof BufferedAudioStream.OutputSurfaceSpec) {
            BufferedAudioStream.OutputSurfaceSpec that = (BufferedAudioStream.OutputSurfaceSpec) o;
            return (eglSurface.equals(that.getEglSurface())
                    && width == that.getWidth()
                    && height == that.getHeight());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds each field in by multiplying by 1000003 then XOR-ing; int overflow simply wraps.
        int h = 1;
        h *= 1000003;
        h ^= eglSurface.hashCode();
        h *= 1000003;
        h ^= width;
        h *= 1000003;
        h ^= height;
        return h;
    }

    @Override
    public final String toString() {
        return "OutputSurface{"
                + "eglSurface=" + eglSurface + ", "
                + "width=" + width + ", "
                + "height=" + height
                + "}";
    }
}
