/*
 * Recolours an input texture by multiplying each sampled RGBA colour by a 4x4 matrix and draws the
 * result into an output frame. The constructor compiles the shader program on the GL thread and
 * caches its attribute and uniform locations in inherited fields. drawQuad reuses those locations
 * on the GL thread after sizing the output frame to the inherited width and height. colorMatrix is
 * read at every draw, so writes to it take effect on the next drawQuad.
 */
package filter2;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.FloatBuffer;

import render2.Filter;
import render2.GlThread;
import render2.RenderCallback;
import render2.TextureRenderer;

public final class ColorMatrixFilter extends TextureRenderer{
    public int colorMatrixLocation;
    /**
     * The array is uploaded column-major with transpose false, and the shader computes color *
     * matrix, so each run of four floats holds the r, g, b, a weights for one output channel.
     * Floats 0-3 give red, 4-7 give green, and so on. Setting the first four to 0.5, 0, 0, 0
     * halves red, and the identity shown leaves colours unchanged.
     */
    public float[] colorMatrix = new float[] {
        1.0f, 0.0f, 0.0f, 0.0f,
        0.0f, 1.0f, 0.0f, 0.0f,
        0.0f, 0.0f, 1.0f, 0.0f,
        0.0f, 0.0f, 0.0f, 1.0f
    };

    public ColorMatrixFilter(GlThread glThread) {
        super(glThread);
        // GL calls need the thread that owns the context, so compiling the program and looking up
        // locations are posted to that thread rather than run here.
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

                String fragment = "varying highp vec2 textureCoordinate;\n" +
                        "\n" +
                        "uniform sampler2D inputImageTexture;\n" +
                        "\n" +
                        "uniform lowp mat4 colorMatrix;\n" +
                        "\n" +
                        "void main()\n" +
                        "{\n" +
                        "  lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                        "  lowp vec4 outputColor = textureColor * colorMatrix;\n" +
                        "  \n" +
                        "  gl_FragColor = outputColor;\n" +
                        "}";

                filter = new Filter(vertex, fragment);
                filter.compile();
                positionHandle = filter.getAttribLocation("position");
                texCoordHandle = filter.getAttribLocation("inputTextureCoordinate");
                textureHandle = filter.getUniformLocation("inputImageTexture");
                colorMatrixLocation = filter.getUniformLocation("colorMatrix");
                filter.use();
            }
        });
    }

    @Override
    public final void drawQuad(final Buffer vertexBuffer, final Buffer textureBuffer) {
        // The casts run on the calling thread, so a buffer that is not a FloatBuffer throws here
        // before anything is queued.
        final FloatBuffer vertices = (FloatBuffer) vertexBuffer;
        final FloatBuffer texCoords = (FloatBuffer) textureBuffer;
        glThread.runOnGlThread(new Runnable() {
            @Override
            public final void run() {
                // The program must be current before the glUniform calls below, because they write
                // to whichever program is in use.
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

                GLES20.glClearColor(0, 0, 0, 0);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

                // select input from inputFrame
                GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputFrame.textures[0]);
                // select texture unit 2 (which contains the input image)
                GLES20.glUniform1i(textureHandle, 2);

                // OpenGL ES 2.0 accepts only false for transpose.
                GLES20.glUniformMatrix4fv(colorMatrixLocation, 1, false, colorMatrix, 0);

                GLES20.glEnableVertexAttribArray(positionHandle);
                GLES20.glEnableVertexAttribArray(texCoordHandle);

                // Each vertex has two floats with stride 0, so each buffer must hold at least
                // eight tightly packed floats for the four strip vertices that make the quad. The
                // shader's vec4 position receives z 0 and w 1 by default.
                GLES20.glVertexAttribPointer(
                        positionHandle, 2, GLES20.GL_FLOAT, false, 0, vertices);
                GLES20.glVertexAttribPointer(
                        texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, texCoords);
                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

                // Disabling the arrays keeps later draws by other programs from reading these
                // client-side buffers.
                GLES20.glDisableVertexAttribArray(positionHandle);
                GLES20.glDisableVertexAttribArray(texCoordHandle);
            }
        });
    }

}
