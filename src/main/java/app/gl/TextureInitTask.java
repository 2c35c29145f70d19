/*
 * Runnable that builds a renderer's GL state: it generates one texture, wraps it in a
 * SurfaceTexture whose frame events go back to the renderer, and compiles a shader Filter whose
 * attribute and uniform handles it stores on the renderer. It issues GL calls, so it needs a
 * current GL context on the thread that runs it.
 */
package app.gl;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import render2.Filter;

public final class TextureInitTask implements Runnable {

    public final PreviewRenderer renderer;

    public TextureInitTask(PreviewRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void run() {
        // Create the external OES texture that backs the SurfaceTexture
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(36197, textures[0]);
        GLES20.glTexParameteri(3553, 10241, 10241);
        GLES20.glTexParameteri(3553, 10240, 10240);
        GLES20.glTexParameteri(3553, 10242, 10242);
        GLES20.glTexParameteri(3553, 10243, 10243);
        // Stored first because the SurfaceTexture constructor below reads the id back from this
        // field.
        renderer.textureId = textures[0];
        renderer.surfaceTexture = new SurfaceTexture(renderer.textureId);
        renderer.surfaceTexture.setOnFrameAvailableListener(renderer);
        // The vertex shader passes position through and hands the xy texture coordinate on; the
        // fragment shader samples the external texture at that coordinate.
        renderer.filter = new Filter("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n\nvarying vec2 textureCoordinate;\n\nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                "#extension GL_OES_EGL_image_external : require\n\nvarying highp vec2 textureCoordinate;\n\nuniform samplerExternalOES inputImageTexture;\n\nvoid main() {\n    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}");
        renderer.filter.init();
        // These names must match the shader declarations above, so renaming one side means
        // renaming the other.
        renderer.positionHandle = renderer.filter.getAttribLocation("position");
        renderer.textureCoordinateHandle = renderer.filter.getAttribLocation("inputTextureCoordinate");
        renderer.inputImageTextureHandle = renderer.filter.getUniformLocation("inputImageTexture");
        renderer.filter.unbind();
    }

}
