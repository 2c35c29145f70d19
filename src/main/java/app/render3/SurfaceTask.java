package app.render3;

import android.graphics.Rect;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.impl.utils.futures.AsyncFunction;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.core.util.Preconditions;

import app.util.RunOnUiRunnable;

import l0.p0_2;

/** Builds a new output for the surface passed to {@link #apply}. */
public final class SurfaceTask implements AsyncFunction {
    /**
    * The owner whose current output is replaced.
    */
    public final AiChatViewModel processor;
    /**
    * The surface whose {@code e()} must succeed before an output is built.
    */
    public final AiChatViewModel.EdgeSurface callback;
    /**
    * The format passed to the new output.
    */
    public final int format;
    /**
    * The size passed to the new output.
    */
    public final Size size;
    /**
    * The crop rectangle.
    */
    public final Rect cropRect;
    /**
    * The rotation, in degrees.
    */
    public final int rotation;
    /**
    * The mirror flag.
    */
    public final boolean mirrored;
    /**
     * The configuration passed to the new output.
     */
    public final CameraInternal config;

    /** Field-binding constructor. */
    public SurfaceTask(final AiChatViewModel processor,
                          final AiChatViewModel.EdgeSurface callback,
                          final int format,
                          final Size size,
                          final Rect cropRect,
                          final int rotation,
                          final boolean mirrored,
                          final CameraInternal config) {
        this.processor = processor;
        this.callback = callback;
        this.format = format;
        this.size = size;
        this.cropRect = cropRect;
        this.rotation = rotation;
        this.mirrored = mirrored;
        this.config = config;
    }

    @Override
    public final com.google.common.util.concurrent.ListenableFuture apply(final Object v) {
        final AiChatViewModel processor = this.processor;
        final p0_2 callback = this.callback;
        final int format = this.format;
        final Size size = this.size;
        final Rect cropRect = this.cropRect;
        final int rotation = this.rotation;
        final boolean mirrored = this.mirrored;
        final CameraInternal config = this.config;

        // The input must be a non-null Surface; a null value fails the check here.
        Surface surface = (Surface) v;
        Preconditions.checkNotNull(surface);
        // If e() fails, a failed future holding the error is returned and no output is built or
        // stored.
        try { callback.e(); } catch (p0_2.a_2 error) {
            return Futures.immediateFailedFuture(error);
        }
        FileDownloadToDirTask sessionConfig = new FileDownloadToDirTask(
                surface, format, processor.spec.d(), size, cropRect, rotation, mirrored, config);
        // When the output's completion future finishes, RunOnUiRunnable action 1 runs on the
        // executor from CameraXExecutors.directExecutor().
        sessionConfig.completionFuture.b.a(new RunOnUiRunnable(callback, 1), CameraXExecutors.directExecutor());
        // The new output replaces processor.currentOutput before the future returns, so later
        // calls see it at once.
        processor.currentOutput = sessionConfig;
        return Futures.immediateFuture(sessionConfig);
    }
}
