package app.gl;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import java.util.concurrent.locks.ReentrantLock;

import render2.Filter;
import render2.GlThread;

/**
 * Draws the camera preview through an external OES texture on its own GL thread. TextureInitTask
 * fills the texture, surface and shader fields there; FrameReleaseTask frees them again.
 */
public final class PreviewRenderer implements SurfaceTexture.OnFrameAvailableListener {

    /**
     * Told once the preview's GL resources are freed.
     */
    public interface ReleaseListener {
        void onReleased();
    }

    /**
     * Held while the preview is started or stopped, so frames are not drawn from a closed camera.
     */
    public final ReentrantLock previewLock = new ReentrantLock();
    public GlThread glThread;
    public Camera camera;
    public boolean previewStopped;
    public Filter filter;
    public ReleaseListener callback;
    public int textureId;
    public SurfaceTexture surfaceTexture;
    public int positionHandle;
    public int textureCoordinateHandle;
    public int inputImageTextureHandle;

    public PreviewRenderer(GlThread glThread, Camera camera) {
        this.glThread = glThread;
        this.camera = camera;
    }

    /**
     * A new camera frame is latched into the texture on the GL thread, unless the preview has
     * stopped.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        glThread.post(() -> {
            if (!previewStopped && surfaceTexture != null) {
                surfaceTexture.updateTexImage();
            }
        });
    }
}
