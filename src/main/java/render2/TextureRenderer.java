/*
 * Draws the texture of inputFrame over the whole of its own offscreen frame, then passes that
 * frame and its size on to each target and has each target draw. Every GL call goes through
 * glThread. The plain class builds a pass-through program in its constructor, while subclasses
 * must set filter and the three handles themselves. A caller sets the size and the input frame
 * before calling draw, because drawQuad samples inputFrame.textures[0] and sizes the output frame
 * from width and height. The output frame belongs to this renderer and is freed on a size change
 * or in destroy.
 */
package render2;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.FloatBuffer;

/**
 * Draws its input frame into its own output frame, then hands that frame to its targets. The plain
 * renderer passes the picture through; subclasses build their own program and override drawQuad.
 */
public class TextureRenderer extends StageGroup implements RenderStage {
    public GlThread glThread;
    /**
     * Set by the constructor only for the exact class TextureRenderer; drawQuad calls
     * filter.use(), so a subclass must assign it before its first draw.
     */
    public Filter filter;
    public int positionHandle;
    public int texCoordHandle;
    public int textureHandle;
    /**
     * Must be non-null before draw, since drawQuad reads its first texture id.
     */
    public RenderCallback inputFrame;
    /**
     * Created lazily at width×height; targets receive it as their input but do not own it, so only
     * this renderer releases it.
     */
    public RenderCallback outputFrame;
    public int width;
    public int height;
    /**
     * Two floats per vertex, to match the size of 2 passed to glVertexAttribPointer in drawQuad.
     */
    public FloatBuffer vertexBuffer = BufferUtil.createFloatBuffer(BufferUtil.VERTEX_COORDS);
    public FloatBuffer textureBuffer = BufferUtil.createFloatBuffer(BufferUtil.TEXTURE_COORDS);

    public TextureRenderer(GlThread glThread) {
        this.glThread = glThread;
        // Any subclass, anonymous ones included, skips the pass-through program here.
        if (getClass() != TextureRenderer.class) {
            return;
        }
        glThread.runOnGlThread(new Runnable() {
            @Override
            public void run() {
                filter = new Filter("attribute vec4 position;\n" +
                        "attribute vec4 inputTextureCoordinate;\n" +
                        "\n" +
                        "varying vec2 textureCoordinate;\n" +
                        "\n" +
                        "void main()\n" +
                        "{\n" +
                        "    gl_Position = position;\n" +
                        "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                        "}",
                        "varying highp vec2 textureCoordinate;\n" +
                        "\n" +
                        "uniform sampler2D inputImageTexture;\n" +
                        "\n" +
                        "void main()\n" +
                        "{\n" +
                        "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                        "}");
                filter.init();
                // These names must match the attribute and uniform names in the shader source
                // above.
                positionHandle = filter.getAttribLocation("position");
                texCoordHandle = filter.getAttribLocation("inputTextureCoordinate");
                textureHandle = filter.getUniformLocation("inputImageTexture");
                filter.use();
            }
        });
    }

    @Override
    public void setInputFrame(RenderCallback frame) {
        this.inputFrame = frame;
    }

    @Override
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void draw() {
        // The picture is drawn into outputFrame before the targets are handed that frame.
        drawQuad(vertexBuffer, textureBuffer);
        glThread.runOnGlThread(new Runnable() {
            @Override
            public void run() {
                // Every target gets its size and input before any target draws. A target that has
                // changed size then rebuilds its own output frame in drawQuad.
                for (RenderStage stage : stages) {
                    stage.setSize(width, height);
                    stage.setInputFrame(outputFrame);
                }
                for (RenderStage stage : stages) {
                    stage.draw();
                }
            }
        });
    }

    public void drawQuad(final Buffer vertexBuffer, final Buffer textureBuffer) {
        glThread.runOnGlThread(new Runnable() {
            @Override
            public void run() {
                filter.use();
                // If the size has changed, for example from 720×1280 to 1080×1920, the old frame
                // is deleted and a new one of the new size is made below.
                if (outputFrame != null && (width != outputFrame.width || height != outputFrame.height)) {
                    outputFrame.release();
                    outputFrame = null;
                }
                if (outputFrame == null) {
                    outputFrame = new RenderCallback(width, height);
                }
                // Binding also sets the viewport to the whole frame, so the quad covers all of it.
                outputFrame.bind();
                // Clearing to transparent black keeps the frame's earlier contents from showing
                // through.
                GLES20.glClearColor(0, 0, 0, 0);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputFrame.textures[0]);
                // The value 2 must match the GL_TEXTURE2 unit activated above.
                GLES20.glUniform1i(textureHandle, 2);
                GLES20.glEnableVertexAttribArray(positionHandle);
                GLES20.glEnableVertexAttribArray(texCoordHandle);
                GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
                GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
                // Four vertices as a triangle strip make two triangles that cover the quad.
                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                // Disabling the arrays stops later passes from inheriting this pass's attribute
                // state.
                GLES20.glDisableVertexAttribArray(positionHandle);
                GLES20.glDisableVertexAttribArray(texCoordHandle);
            }
        });
    }

    /** Frees the program and the output frame on the GL thread. */
    public void destroy() {
        glThread.runOnGlThread(new Runnable() {
            @Override
            public void run() {
                if (filter != null) {
                    filter.destroy();
                }
                // outputFrame is null if nothing has been drawn yet; setting it to null makes a
                // later drawQuad create a new frame.
                if (outputFrame != null) {
                    outputFrame.release();
                    outputFrame = null;
                }
            }
        });
    }
}
