/*
 * Renders one frame of an FboFilter on the GL thread. It reads the target's texture through the
 * filter's program into the filter's own texture, which is attached to the filter's frame buffer.
 * The program, frame buffer and locations must already exist, so the construction task and
 * CreateFboTask must have run before this.
 */
package filter;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.FloatBuffer;

public final class DrawFboTask implements Runnable {

    public final FboFilter filter;
    public final Buffer vertexCoords;
    public final Buffer texCoords;

    public DrawFboTask(FboFilter filter, FloatBuffer vertexCoords, FloatBuffer texCoords) {
        this.filter = filter;
        this.vertexCoords = vertexCoords;
        this.texCoords = texCoords;
    }

    @Override
    public void run() {
        filter.program.use();
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, filter.fboIds[0]);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, filter.textureIds[0]);
        // Passing null data reallocates empty RGBA storage at the filter's current width and
        // height on every draw, so the attached texture always matches the viewport set below.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, filter.width, filter.height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, filter.textureIds[0], 0);
        GLES20.glViewport(0, 0, filter.width, filter.height);
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // Texture unit 2 is used here, and the sampler uniform is set to the same number 2;
        // changing one without the other makes the shader sample the wrong unit.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, filter.target.textures[0]);
        GLES20.glUniform1i(filter.textureLocation, 2);
        GLES20.glEnableVertexAttribArray(filter.positionLocation);
        GLES20.glEnableVertexAttribArray(filter.texCoordLocation);
        // Each vertex takes two floats from a tightly packed buffer (stride 0), in both the
        // position and texture coordinate buffers.
        GLES20.glVertexAttribPointer(filter.positionLocation, 2, GLES20.GL_FLOAT, false, 0,
                vertexCoords);
        GLES20.glVertexAttribPointer(filter.texCoordLocation, 2, GLES20.GL_FLOAT, false, 0,
                texCoords);
        // Four vertices drawn as a triangle strip form the two triangles of one full quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(filter.positionLocation);
        GLES20.glDisableVertexAttribArray(filter.texCoordLocation);
    }
}
