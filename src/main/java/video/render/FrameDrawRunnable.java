/*
 * Renders one frame through the pipeline's stages while keeping the caller's GL state intact. It
 * saves the bound framebuffer, the renderbuffer, the viewport and which of vertex attributes 0 to
 * 4 are enabled. It links the stages the first time it runs and posts the face and beauty stage
 * work to their renderers. It then restores the saved bindings and re-enables the saved
 * attributes.
 */
package video.render;

import android.opengl.GLES20;

import java.util.ArrayList;

import filter.FboFilter;
import filter.ShaderFilter;
import filter.CreateFboTask;
import filter.RenderPassTask;
import render2.TextureRenderer;

public final class FrameDrawRunnable implements Runnable {
    public final RenderPipeline pipeline;
    public final int width;
    public final int height;
    public final int rotation;
    
    public FrameDrawRunnable(RenderPipeline pipeline, int width, int height, int rotation) {
        this.pipeline = pipeline;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }
    
    @Override
    public final void run() {
        RenderPipeline pipe = pipeline;
        // Saved into the pipeline's scratch arrays and restored at the end, so the host's own
        // drawing state is put back.
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, pipe.framebufferIds, 0);
        GLES20.glGetIntegerv(GLES20.GL_RENDERBUFFER_BINDING, pipe.renderbufferIds, 0);
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, pipe.viewport, 0);
        pipe.attribIndices.clear();
        
        // Only indices 0 to 4 are checked, and attribIndices was cleared above so entries from an
        // earlier frame do not linger.
        for (int i = 0; i < 5; i++) {
            int[] enabled = new int[1];
            GLES20.glGetVertexAttribiv(i, GLES20.GL_VERTEX_ATTRIB_ARRAY_ENABLED, enabled, 0);
            if (enabled[0] != 0) {
                pipe.attribIndices.add(i);
            }
        }

        // Optional stages go in the fixed order lut, blur, color, overlay; a null stage, such as
        // lut when lookup.png failed to load, is skipped.
        ArrayList<TextureRenderer> filters = new ArrayList<>();
        if (pipe.lutStage != null) {
            filters.add(pipe.lutStage);
        }
        if (pipe.blurStage != null) {
            filters.add(pipe.blurStage);
        }
        if (pipe.colorStage != null) {
            filters.add(pipe.colorStage);
        }
        if (pipe.overlayStage != null) {
            filters.add(pipe.overlayStage);
        }
        // chain input -> available filters -> output once
        if (!pipe.released) {
            if (filters.size() > 0) {
                // Links input to the first filter, each filter to the next, and the last to
                // output. With all four present that gives input → lut → blur → color → overlay →
                // output; with none, input links straight to output.
                pipe.inputStage.addTarget(filters.get(0));
                int index = 0;
                while (index < filters.size() - 1) {
                    TextureRenderer current = filters.get(index);
                    index++;
                    current.addTarget(filters.get(index));
                }
                filters.get(filters.size() - 1).addTarget(pipe.outputStage);
            } else {
                pipe.inputStage.addTarget(pipe.outputStage);
            }
            // released marks that the chain is built, so later frames do not add the same targets
            // again.
            pipe.released = true;
        }

        if (!pipe.initialized) {
            // Wraps the chain so that beautyStage feeds inputStage and outputStage feeds
            // faceStage, also only once.
            pipe.beautyStage.addTarget(pipe.inputStage);
            pipe.outputStage.addTarget(pipe.faceStage);
            pipe.initialized = true;
        }

        FboFilter faceStage = pipe.faceStage;
        // The constructor values go in by position: width becomes the single texture id, height
        // the face stage width and rotation its height. The render pass receives them as height,
        // rotation, width.
        faceStage.textureIds = new int[]{width};
        faceStage.width = height;
        faceStage.height = rotation;
        faceStage.renderer.runOnGlThread(new CreateFboTask(faceStage));
        ShaderFilter beautyStage = pipe.beautyStage;
        beautyStage.renderer.runOnGlThread(new RenderPassTask(beautyStage, height, rotation, width));
        
        // Restores the bindings saved at the start; attributes that are not in the saved list are
        // not disabled.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, pipe.framebufferIds[0]);
        GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, pipe.renderbufferIds[0]);
        GLES20.glViewport(pipe.viewport[0], pipe.viewport[1], pipe.viewport[2], pipe.viewport[3]);
        
        for (int i = 0; i < pipe.attribIndices.size(); i++) {
            GLES20.glEnableVertexAttribArray(pipe.attribIndices.get(i));
        }
    }
}
