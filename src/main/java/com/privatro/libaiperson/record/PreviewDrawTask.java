/*
 * Draws one texture onto an AYPreviewView's surface on the GL thread. It attaches the view's
 * surface and makes it current, then clears the default framebuffer and binds the texture to unit
 * 2. It then scales a full-screen quad in clip space according to the view's content mode, draws
 * it as a triangle strip and swaps buffers.
 */
package com.privatro.libaiperson.record;

import android.graphics.PointF;
import android.opengl.EGL14;
import android.opengl.GLES20;

import render2.BufferUtil;
import render2.GlThread;

public final class PreviewDrawTask implements Runnable {
    public final AYPreviewView previewView;
    public final int textureId;
    public final int frameWidth;
    public final int frameHeight;

    public PreviewDrawTask(AYPreviewView view, int textureId, int frameWidth, int frameHeight) {
        this.previewView = view;
        this.textureId = textureId;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AYPreviewView view = this.previewView;
        view.eglContext.attachSurface(view);
        view.eglContext.makeCurrent();
        view.filter.use();
        // Framebuffer 0 on the GL_FRAMEBUFFER target is the window surface, so the frame goes to
        // the screen rather than to any offscreen target left bound.
        GLES20.glBindFramebuffer(36160, 0);
        GLES20.glViewport(0, 0, view.viewWidth, view.viewHeight);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(16384);
        // Selects texture unit GL_TEXTURE2, and the sampler uniform below is set to the matching
        // index 2.
        GLES20.glActiveTexture(33986);
        GLES20.glBindTexture(3553, this.textureId);
        GLES20.glUniform1i(view.textureLocation, 2);
        BufferUtil.ContentMode contentMode = view.contentMode;
        PointF fittedSize = BufferUtil.fitSize(new PointF(this.frameWidth, this.frameHeight), new PointF(view.viewWidth, view.viewHeight));
        // Scale the quad in clip space according to the content mode
        float scaleX = 0.0f;
        float scaleY = 0.0f;
        switch (contentMode) {
            case kAYGPUImageScaleAspectFill:
                scaleX = view.viewHeight / fittedSize.y;
                scaleY = view.viewWidth / fittedSize.x;
                break;
            case kAYGPUImageScaleAspectFit:
                // For example, a fitted size of 540x1080 in a 1080x1080 view gives scaleX 0.5 and
                // scaleY 1.0. The quad then covers the middle half of the width, and the rest
                // stays the clear color.
                scaleX = fittedSize.x / view.viewWidth;
                scaleY = fittedSize.y;
                scaleY /= view.viewHeight;
                break;
            case kAYGPUImageScaleToFill:
                scaleX = 1.0f;
                scaleY = 1.0f;
                break;
        }
        // Corners run bottom-left, bottom-right, top-left, top-right, which glDrawArrays with mode
        // 5 (GL_TRIANGLE_STRIP) turns into two triangles covering the rectangle.
        float[] vertices = {-scaleX, -scaleY, scaleX, -scaleY, -scaleX, scaleY, scaleX, scaleY};
        GLES20.glEnableVertexAttribArray(view.positionLocation);
        GLES20.glEnableVertexAttribArray(view.texCoordLocation);
        GLES20.glVertexAttribPointer(view.positionLocation, 2, 5126, false, 0, BufferUtil.toFloatBuffer(vertices));
        GLES20.glVertexAttribPointer(view.texCoordLocation, 2, 5126, false, 0, view.textureCoordBuffer);
        GLES20.glDrawArrays(5, 0, 4);
        GLES20.glDisableVertexAttribArray(view.positionLocation);
        GLES20.glDisableVertexAttribArray(view.texCoordLocation);
        GlThread.EglSurfaceHandle surfaceHandle = view.eglContext.surfaceHandle;
        // Without a surface handle the frame is drawn but never presented.
        if (surfaceHandle != null) {
            EGL14.eglSwapBuffers(surfaceHandle.display, surfaceHandle.surface);
        }
    }
}
