/*
 * Runs on the GL thread to wrap the video encoder's input surface in an EGL window surface and
 * make it current. It then builds a pass-through program at the encoder's size. It reads glThread,
 * inputSurface, videoWidth and videoHeight from the shared RenderState, so these must be set
 * before it runs. It leaves the filter, the three locations and both coordinate buffers in that
 * state for later draws.
 */
package glrender;

import android.opengl.EGL14;

import render2.BufferUtil;
import render2.Filter;

/**
 * Runs on the GL thread: makes the video encoder's input surface drawable and builds the program
 * that FrameRenderer draws camera frames with, at the encoder's size.
 */
public final class VideoSetupTask implements Runnable {
    public static final String VERTEX = "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main()\n"
            + "{\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "}";
    /**
     * Copies each sampled texel unchanged, so frames reach the encoder without any colour change.
     */
    public static final String FRAGMENT = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main()\n"
            + "{\n"
            + "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}";

    public final RenderState state;

    public VideoSetupTask(RenderState state) {
        this.state = state;
    }

    @Override
    public void run() {
        // The attribute list holds only EGL_NONE, so the surface gets default window attributes.
        state.eglContext = EGL14.eglCreateWindowSurface(state.glThread.display, state.glThread.config,
                state.inputSurface, new int[]{EGL14.EGL_NONE}, 0);
        state.glThread.makeCurrent(state.eglContext);
        // Copied so that draws match the encoder's resolution.
        state.width = state.videoWidth;
        state.height = state.videoHeight;
        state.filter = new Filter(VERTEX, FRAGMENT);
        state.filter.compile();
        state.positionLocation = state.filter.getAttribLocation("position");
        state.texCoordLocation = state.filter.getAttribLocation("inputTextureCoordinate");
        state.samplerLocation = state.filter.getUniformLocation("inputImageTexture");
        state.positionBuffer = BufferUtil.toFloatBuffer(BufferUtil.VERTEX_COORDS);
        state.texCoordBuffer = BufferUtil.toFloatBuffer(BufferUtil.TEXTURE_COORDS);
    }
}
