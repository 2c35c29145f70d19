/*
 * Recolours the input frame through a colour lookup image and blends the result with the original
 * by intensity, on the renderer's GL thread. The constructor queues the shader build, the location
 * lookups and a one-time upload of the lookup bitmap into its own texture. drawQuad queues a draw
 * that keeps an output frame of the inherited size, binds the input to texture unit 2 and the
 * lookup to unit 3, and draws a four-vertex strip. destroy queues deletion of the lookup texture
 * on that same thread after the inherited teardown.
 */
package filter2;

import android.opengl.GLES20;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import java.nio.Buffer;
import java.nio.FloatBuffer;

import render2.Filter;
import render2.GlThread;
import render2.RenderCallback;
import render2.TextureRenderer;

/**
 * Maps each color through a 512x512 lookup image of 8x8 tiles (blue picks the tile, red and green
 * the cell), drawing into its own output frame.
 */
public final class LookupFilter extends TextureRenderer {
    public int lookupTextureLocation;
    /**
     * Holds one texture name, filled by glGenTextures in the constructor's GL task and deleted in
     * destroy. It is 0 until that task has run.
     */
    public int[] lookupTexture = new int[1];
    /** 1 gives the looked-up color, 0 the original. */
    public float intensity = 1.0f;
    /**
     * Uniform location for intensity. The intensity field is read at each draw, so a change takes
     * effect on the next drawQuad.
     */
    public int intensityLocation;

    public LookupFilter(final GlThread glThread, final Bitmap lookup) {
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

                // Blue picks two neighbouring tiles, and the result mixes them by blue's fraction.
                // Blue 0.5 gives 31.5, so tile 31 (row 3, column 7) and tile 32 (row 4, column 0)
                // are mixed half and half. Red and green pick the cell inside a tile, inset half a
                // texel from each edge so linear sampling never bleeds into the next tile: red 0
                // lands at 0.5/512 and red 1 at 0.125 - 0.5/512.
                String fragment = "varying highp vec2 textureCoordinate;\n" +
                        "uniform sampler2D inputImageTexture;\n" +
                        "uniform sampler2D lookupTexture;\n" +
                        "uniform lowp float intensity;\n" +
                        "void main()\n" +
                        "{\n" +
                        "    highp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                        "    highp float blueColor = textureColor.b * 63.0;\n" +
                        "    highp vec2 quad1;\n" +
                        "    quad1.y = floor(floor(blueColor) / 8.0);\n" +
                        "    quad1.x = floor(blueColor) - (quad1.y * 8.0);\n" +
                        "    highp vec2 quad2;\n" +
                        "    quad2.y = floor(ceil(blueColor) / 8.0);\n" +
                        "    quad2.x = ceil(blueColor) - (quad2.y * 8.0);\n" +
                        "    highp vec2 cell = 0.5 / 512.0 + ((0.125 - 1.0 / 512.0) * textureColor.rg);\n" +
                        "    highp vec4 newColor1 = texture2D(lookupTexture, quad1 * 0.125 + cell);\n" +
                        "    highp vec4 newColor2 = texture2D(lookupTexture, quad2 * 0.125 + cell);\n" +
                        "    lowp vec4 newColor = mix(newColor1, newColor2, fract(blueColor));\n" +
                        "    gl_FragColor = mix(textureColor, vec4(newColor.rgb, textureColor.w), intensity);\n" +
                        "}\n";

                filter = new Filter(vertex, fragment);
                filter.compile();
                positionHandle = filter.getAttribLocation("position");
                texCoordHandle = filter.getAttribLocation("inputTextureCoordinate");
                textureHandle = filter.getUniformLocation("inputImageTexture");
                lookupTextureLocation = filter.getUniformLocation("lookupTexture");
                intensityLocation = filter.getUniformLocation("intensity");
                // The lookup image goes into its own texture once, on the GL thread.
                GLES20.glGenTextures(1, lookupTexture, 0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, lookupTexture[0]);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                // The bitmap must match the shader's fixed arithmetic of eight tiles per row on a
                // 512-pixel image. The linear filtering and edge clamping set just above apply to
                // this texture from the upload on.
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, lookup, 0);
                filter.use();
            }
        });
    }

    @Override
    public final void drawQuad(final Buffer vertexBuffer, final Buffer textureBuffer) {
        // Both buffers must be FloatBuffers with two floats per vertex, or the cast throws before
        // any GL work is queued.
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

                GLES20.glClearColor(0, 0, 0, 0);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

                // select input from inputFrame
                GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputFrame.textures[0]);
                // select texture unit 2 (which contains the input image)
                GLES20.glUniform1i(textureHandle, 2);

                // The lookup goes on unit 3 so that binding it does not replace the input texture
                // still bound on unit 2. The two sampler uniforms name these same unit numbers.
                GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, lookupTexture[0]);
                GLES20.glUniform1i(lookupTextureLocation, 3);
                GLES20.glUniform1f(intensityLocation, intensity);

                GLES20.glEnableVertexAttribArray(positionHandle);
                GLES20.glEnableVertexAttribArray(texCoordHandle);

                GLES20.glVertexAttribPointer(
                        positionHandle, 2, GLES20.GL_FLOAT, false, 0, vertices);
                GLES20.glVertexAttribPointer(
                        texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, texCoords);
                // The four vertices, drawn as a triangle strip, form the quad. The attribute
                // arrays are turned off after the draw so later draws on this thread start without
                // these pointers.
                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

                GLES20.glDisableVertexAttribArray(positionHandle);
                GLES20.glDisableVertexAttribArray(texCoordHandle);
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        glThread.runOnGlThread(new Runnable() {
            @Override
            public final void run() {
                // Deletion runs on the GL thread, where the texture was created, and frees only
                // the lookup texture that this class generated.
                GLES20.glDeleteTextures(1, lookupTexture, 0);
            }
        });
    }
}
