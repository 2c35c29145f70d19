/*
 * Performs one render pass of a ShaderFilter on the GL thread: it draws the given input texture,
 * rotated, into the filter's output RenderCallback and then passes that output to every child
 * stage. The output is created on the first pass and rebuilt whenever the rotated size changes.
 * The filter's program and locations must already be set up by its constructor task.
 */
package filter;

import android.opengl.GLES20;

import render2.BufferUtil;
import render2.RenderCallback;
import render2.RenderStage;

public final class RenderPassTask implements Runnable {
	public final ShaderFilter filter;
    public final int width;
    public final int height;
    public final int textureId;

    public RenderPassTask(ShaderFilter filter, int width, int height, int textureId) {
        this.filter = filter;
        this.width = width;
        this.height = height;
        this.textureId = textureId;
    }

    @Override
    public void run() {
        int outputWidth = width;
        int outputHeight = height;
        // 部分旋转方向需要交换输出宽高
        switch (BufferUtil.RotationMap.values[filter.rotation - 1]) {
            case 2:
            case 3:
            case 6:
            case 7:
                outputWidth = height;
                outputHeight = width;
                break;
            default:
                break;
        }

        filter.program.use();

        // An output of the wrong size is released and dropped so a correctly sized one replaces it
        // below.
        if (filter.callback != null && (outputWidth != filter.callback.width
                || outputHeight != filter.callback.height)) {
        	filter.callback.release();
        	filter.callback = null;
        }
        if (filter.callback == null) {
        	filter.callback = new RenderCallback(outputWidth, outputHeight);
        }
        // Binding the output makes the clear and draw below write into it instead of the previous
        // target.
        filter.callback.bind();
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        // The sampler is set to unit 2, the same unit the input texture was just bound to.
        GLES20.glUniform1i(filter.textureLocation, 2);
        GLES20.glEnableVertexAttribArray(filter.positionLocation);
        GLES20.glEnableVertexAttribArray(filter.texCoordLocation);
        GLES20.glVertexAttribPointer(filter.positionLocation, 2, GLES20.GL_FLOAT, false, 0,
        		filter.vertexBuffer);
        GLES20.glVertexAttribPointer(filter.texCoordLocation, 2, GLES20.GL_FLOAT, false, 0,
        		BufferUtil.createFloatBuffer(BufferUtil.textureCoords(filter.rotation)));
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(filter.positionLocation);
        GLES20.glDisableVertexAttribArray(filter.texCoordLocation);

        // Every stage gets its size and input before any stage draws, so each child sees this
        // pass's output when it runs.
        for (RenderStage stage : filter.stages) {
            stage.setSize(outputWidth, outputHeight);
            stage.setInputFrame(filter.callback);
        }
        for (RenderStage stage : filter.stages) {
            stage.draw();
        }
    }
}
