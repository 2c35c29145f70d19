/*
 * Draws one frame through a GL filter and presents it on the renderer's EGL surface, doing all its
 * work in run. Each run makes the renderer's EGL context current, stamps the presentation time,
 * then renders in two passes: the input texture is drawn with a quad sized by the scale mode, then
 * renderCallback.textureIds[0] is drawn at full size into framebuffer 0 before the buffers are
 * swapped. The RenderState is shared, mutable state: run may replace its renderCallback, which
 * ReleaseTask later releases.
 */
package glrender;

import android.graphics.PointF;
import android.opengl.EGL14;
import android.opengl.EGLExt;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

import render2.BufferUtil;
import render2.GlThread;
import render2.RenderCallback;

public final class FrameRenderer implements Runnable {

    public final RenderState renderer;
    /**
     * Negative values are clamped to 0 before they reach eglPresentationTimeANDROID.
     */
    public final long presentationTimeNanos;
    public final int texture;
    /**
     * pointX and pointY form the source size that BufferUtil.ratio compares with the renderer's
     * width and height to size the quad.
     */
    public final int pointX;
    public final int pointY;

    public FrameRenderer(RenderState owner, long presentationTimeNanos, int texture, int pointX, int pointY) {
        this.renderer = owner;
        this.presentationTimeNanos = presentationTimeNanos;
        this.texture = texture;
        this.pointX = pointX;
        this.pointY = pointY;
    }

    @Override
    public final void run() {
        // The GL calls below act on whatever context is current on this thread, so the renderer's
        // context is made current first.
        this.renderer.glThread.makeCurrent(this.renderer.eglContext);
        this.renderer.glThread.detach();
        long presentationTime = presentationTimeNanos < 0 ? 0L : presentationTimeNanos;
        GlThread.EglSurface presentSurface = this.renderer.glThread.eglSurface;
        if (presentSurface != null) {
            // Sets the timestamp that the next swap on this surface carries; with no surface this
            // is skipped, and so is the swap at the end.
            EGLExt.eglPresentationTimeANDROID(presentSurface.display, presentSurface.surface, presentationTime);
        }
        this.renderer.filter.use();

        // The cached callback is kept across frames and discarded only when its size no longer
        // matches the renderer's, e.g. after a change from 1280x720 to 1920x1080 the old one is
        // released and a new one is built at the new size.
        if (this.renderer.renderCallback != null && (this.renderer.width != renderer.renderCallback.width || this.renderer.height != this.renderer.renderCallback.height)) {
            this.renderer.renderCallback.release();
            this.renderer.renderCallback = null;
        }

        if (this.renderer.renderCallback == null) {
            this.renderer.renderCallback = new RenderCallback(this.renderer.width, this.renderer.height);
        }
        this.renderer.renderCallback.allocate();

        //renderToTexture
        GLES20.glViewport(0, 0, this.renderer.width, this.renderer.height);
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        //bind input texture
        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        // Sampler value 2 must match the GL_TEXTURE2 unit chosen above; glUniform sets the program
        // currently in use, so this comes after filter.use().
        GLES20.glUniform1i(this.renderer.samplerLocation, 2);

        //compute texture scale
        float leftTmp;
        float topTmp;
        float bottomTmp;
        float rightTmp;
        final PointF fitRadio = BufferUtil.ratio(new PointF(pointX, pointY), new PointF(this.renderer.width, this.renderer.height));

        // Turns the scale mode into clip-space bounds for the quad. ScaleToFill covers the whole
        // -1..1 viewport, and AspectFit divides the ratio by the target size, e.g. fitRadio (540,
        // 960) on a 1080x1920 target gives -0.5..0.5 on both axes. An unknown mode yields a
        // zero-size quad that draws nothing.
        switch (this.renderer.scaleMode) {
            case kAYGPUImageScaleAspectFill:
                // AspectFill takes its horizontal bounds from height / fitRadio.y and its vertical
                // bounds from width / fitRadio.x.
                bottomTmp = this.renderer.height / fitRadio.y;
                leftTmp = -bottomTmp;
                rightTmp = bottomTmp;
                topTmp = -this.renderer.width / fitRadio.x;
                bottomTmp = -topTmp;
                break;
            case kAYGPUImageScaleToFill:
                leftTmp = -1;
                topTmp = -1;
                bottomTmp = 1;
                rightTmp = 1;
                break;
            case kAYGPUImageScaleAspectFit:
                rightTmp = fitRadio.x / this.renderer.width;
                leftTmp = -rightTmp;
                bottomTmp = fitRadio.y / this.renderer.height;
                topTmp = -bottomTmp;
                break;
            default:
                rightTmp = 0;
                bottomTmp = 0;
                leftTmp = 0;
                topTmp = 0;

        }

        // The vertex order top-left, top-right, bottom-left, bottom-right lets the four-vertex
        // triangle strip cover the rectangle with two triangles.
        float[] coordGuru = {
                leftTmp, topTmp,
                rightTmp, topTmp,
                leftTmp, bottomTmp,
                rightTmp, bottomTmp,
        };

        FloatBuffer vectorBuffer = BufferUtil.toFloatBuffer(coordGuru);
        GLES20.glEnableVertexAttribArray(this.renderer.positionLocation);
        GLES20.glEnableVertexAttribArray(this.renderer.texCoordLocation);
        GLES20.glVertexAttribPointer(this.renderer.positionLocation, 2, GLES20.GL_FLOAT, false, 0, vectorBuffer);
        // Positions come from the scale-mode quad, while texture coordinates come from the
        // renderer's own buffer.
        GLES20.glVertexAttribPointer(this.renderer.texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, this.renderer.texCoordBuffer);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Second pass: framebuffer 0 is the default framebuffer of the current EGL surface, which
        // the swap below presents.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glViewport(0, 0, this.renderer.width, this.renderer.height);

        // Set background to transparent black.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);

        // Clear the screen.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.renderer.renderCallback.textureIds[0]);
        GLES20.glUniform1i(this.renderer.samplerLocation, 2);
        // The stock texture coordinates are wrapped in a new buffer each frame and paired with the
        // renderer's full-size positionBuffer.
        FloatBuffer texCoordsReal = BufferUtil.toFloatBuffer(BufferUtil.TEXTURE_COORDS);
        GLES20.glVertexAttribPointer(this.renderer.positionLocation, 2, GLES20.GL_FLOAT, false, 0, this.renderer.positionBuffer);
        GLES20.glVertexAttribPointer(this.renderer.texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, texCoordsReal);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // Disabled arrays are not read by later draws on this context.
        GLES20.glDisableVertexAttribArray(this.renderer.positionLocation);
        GLES20.glDisableVertexAttribArray(this.renderer.texCoordLocation);

        //swap buffers
        GlThread.EglSurface swapSurface = this.renderer.glThread.eglSurface;
        if (swapSurface != null) {
            EGL14.eglSwapBuffers(swapSurface.display, swapSurface.surface);
        }
    }
}
