/*
 * Tears down every stage of a RenderPipeline after making its GL thread current. The beauty and
 * face stages post release tasks to their renderers, and the other renderers are destroyed
 * directly. A SurfaceTexture the pipeline created for itself is detached and released.
 */
package video.render;

import filter.ShaderFilter;
import filter.FboFilter;
import filter.ReleaseTask;
import filter.DeleteFboTask;

public final class ReleaseRunnable implements Runnable {
    public final RenderPipeline pipeline;
    
    public ReleaseRunnable(RenderPipeline pipeline) {
        this.pipeline = pipeline;
    }
    
    @Override
    public final void run() {
        RenderPipeline p = pipeline;
        p.glThread.makeCurrent();
        ShaderFilter beautyStage = p.beautyStage;
        // ShaderFilter keeps no queue of pending frames (its GL work goes through its renderer
        // thread), so the release task is posted straight away.
        beautyStage.renderer.runOnGlThread(new ReleaseTask(beautyStage));
        FboFilter faceStage = p.faceStage;
        faceStage.renderer.runOnGlThread(new DeleteFboTask(faceStage));
        p.inputStage.destroy();
        p.outputStage.destroy();
        // The optional stages are null-checked, since lutStage stays null when its asset failed to
        // load.
        if (p.lutStage != null) p.lutStage.destroy();
        if (p.blurStage != null) p.blurStage.destroy();
        if (p.colorStage != null) p.colorStage.destroy();
        if (p.overlayStage != null) p.overlayStage.destroy();
        if (p.surfaceTexture != null) {
            p.glThread.detachSurface(p.surfaceTexture);
            p.surfaceTexture.release();
        }
    }
}
