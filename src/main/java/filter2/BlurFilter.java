/*
 * Blurs the current input frame by averaging each pixel with its eight neighbours, on the
 * renderer's GL thread. The constructor queues the shader build and the lookup of attribute and
 * uniform locations. Each later drawQuad is queued on that same thread and reuses those handles.
 * It keeps an output frame that matches the inherited width and height, and draws one four-vertex
 * strip that samples the first texture of the inherited inputFrame. All GL work goes through
 * runOnGlThread, so it stays on the thread that owns the context.
 */
package filter2;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.FloatBuffer;

import render2.Filter;
import render2.GlThread;
import render2.RenderCallback;
import render2.TextureRenderer;

/**
 * Softens the picture with a 3x3 box blur, drawing into its own output frame.
 */
public final class BlurFilter extends TextureRenderer {
    /**
     * Location of the texel uniform, found in the constructor's GL task and set on every draw. For
     * a 720-pixel-wide output the x step is 1/720, about 0.0014. A zero width or height is treated
     * as 1, so the division never gives infinity.
     */
    public int texelLocation;

    public BlurFilter(GlThread glThread) {
        super(glThread);
        glThread.runOnGlThread(new Runnable() {
            @Override
            public final void run() {
                String vertex = "attribute vec4 position;\n" +
                        "attribute vec4 inputTextureCoordinate;\n" +
                        "\n" +
                        "varying vec2 textureCoordinate;\n" +
                        "\n" +
                        "void main()\n" +
                        "{\n" +
                        "    gl_Position = position;\n" +
                        "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                        "}";

                // Nine samples, at offsets of -1, 0 and +1 texel on each axis, are summed and
                // divided by 9, so each one weighs one ninth.
                String fragment = "varying highp vec2 textureCoordinate;\n" +
                        "uniform sampler2D inputImageTexture;\n" +
                        "uniform highp vec2 texel;\n" +
                        "void main()\n" +
                        "{\n" +
                        "    mediump vec4 sum = vec4(0.0);\n" +
                        "    for (int x = -1; x <= 1; x++) {\n" +
                        "        for (int y = -1; y <= 1; y++) {\n" +
                        "            sum += texture2D(inputImageTexture, textureCoordinate + vec2(float(x), float(y)) * texel);\n" +
                        "        }\n" +
                        "    }\n" +
                        "    gl_FragColor = sum / 9.0;\n" +
                        "}\n";

                filter = new Filter(vertex, fragment);
                filter.compile();
                positionHandle = filter.getAttribLocation("position");
                texCoordHandle = filter.getAttribLocation("inputTextureCoordinate");
                textureHandle = filter.getUniformLocation("inputImageTexture");
                texelLocation = filter.getUniformLocation("texel");
                filter.use();
            }
        });
    }

    @Override
    public final void drawQuad(final Buffer vertexBuffer, final Buffer textureBuffer) {
        // Both buffers must be FloatBuffers with two floats per vertex. Any other buffer type
        // fails this cast on the calling thread, before anything is queued.
        final FloatBuffer vertices = (FloatBuffer) vertexBuffer;
        final FloatBuffer texCoords = (FloatBuffer) textureBuffer;
        glThread.runOnGlThread(new Runnable() {
            @Override
            public final void run() {
                filter.use();

                // recreate the output frame when the size has changed
                if (outputFrame != null &&
                        (width != outputFrame.width || height != outputFrame.height))
                {
                    outputFrame.release();
                    outputFrame = null;
                }
                if (outputFrame == null) {
                    outputFrame = new RenderCallback(width, height);
                }
                outputFrame.bind();

                // Clearing to transparent black keeps any colour from an earlier draw into this
                // output out of the pixels the strip does not cover.
                GLES20.glClearColor(0, 0, 0, 0);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

                // select input from inputFrame
                GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputFrame.textures[0]);
                // select texture unit 2 (which contains the input image)
                GLES20.glUniform1i(textureHandle, 2);

                // One pixel of the output, in texture coordinates.
                GLES20.glUniform2f(texelLocation, 1.0f / Math.max(1, width), 1.0f / Math.max(1, height));

                GLES20.glEnableVertexAttribArray(positionHandle);
                GLES20.glEnableVertexAttribArray(texCoordHandle);

                GLES20.glVertexAttribPointer(
                        positionHandle, 2, GLES20.GL_FLOAT, false, 0, vertices);
                GLES20.glVertexAttribPointer(
                        texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, texCoords);
                // The four vertices, drawn as a triangle strip, make the quad that the position
                // buffer describes.
                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

                // The attribute arrays are turned off after the draw, so later programs on this
                // thread do not read these buffer pointers.
                GLES20.glDisableVertexAttribArray(positionHandle);
                GLES20.glDisableVertexAttribArray(texCoordHandle);
            }
        });
    }

}
