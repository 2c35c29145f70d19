/*
 * A SurfaceView that hands its surface lifecycle to a GL thread. Creation and destruction each
 * queue a task on eglContext, while size changes are only stored for drawing. The view also holds
 * the filter, shader locations, content mode and texture coordinates that PreviewDrawTask reads
 * when it draws a frame onto this surface.
 */
package com.privatro.libaiperson.record;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.nio.FloatBuffer;

import video.render.PreviewDrawRunnable;
import render.SurfaceCreatedTask;

import render2.BufferUtil;
import render2.Filter;
import render2.GlThread;

public class AYPreviewView extends SurfaceView implements SurfaceHolder.Callback {
    public Filter filter;
    /**
     * Must be set through setEglContext before the surface is created, because surfaceCreated and
     * surfaceDestroyed call queueEvent on it directly.
     */
    public GlThread eglContext;
    /**
     * Defaults to aspect-fit, so a frame keeps its proportions inside the view until
     * setContentMode changes it.
     */
    public BufferUtil.ContentMode contentMode = BufferUtil.ContentMode.kAYGPUImageScaleAspectFit;
    public FloatBuffer textureCoordBuffer = BufferUtil.toFloatBuffer(BufferUtil.TEXTURE_COORDINATES);
    public int positionLocation;
    public int texCoordLocation;
    public int textureLocation;
    public int viewWidth;
    public int viewHeight;

    public AYPreviewView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public void setContentMode(BufferUtil.ContentMode contentMode) {
        this.contentMode = contentMode;
    }

    public void setEglContext(GlThread glThread) {
        this.eglContext = glThread;
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // Width and height are only recorded here. The next draw uses them for the viewport and
        // for the scale of the quad.
        this.viewWidth = width;
        this.viewHeight = height;
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        this.eglContext.queueEvent(new SurfaceCreatedTask(this));
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        this.eglContext.queueEvent(new PreviewDrawRunnable(this));
    }

    public AYPreviewView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        getHolder().addCallback(this);
    }

    public AYPreviewView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        getHolder().addCallback(this);
    }
}
